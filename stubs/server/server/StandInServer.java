// Stand-in for the app's web server: discover content, product pages, the newest firmware and its
// images, the signed app-version service, package downloads and image upload. Written from the
// app's http layer; every reply is built from the request and the files of a data folder.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Listens on 127.0.0.1 (a free port). Requests:
 * <ul>
 * <li>GET p: data/p.json answered as {"code":0,"msg":"ok","data":...}; else data/p.html as a page;
 * else the file data/p (Content-Length sent); else 404. "{base}" in JSON reads as this server's
 * address.</li>
 * <li>POST gasservice/main.action: the signed service (parameters in the query, signed as the app's
 * HttpSign signs, body AES/Base64 encrypted); method getAppVersion answers the record
 * data/app/&lt;appCode&gt;.json as {"success":true,"msg":"&lt;record JSON&gt;"}, encrypted.</li>
 * <li>POST upload/image: checks the upload sign, stores the body, answers its address in msg;
 * GET uploads/&lt;name&gt; serves it.</li>
 * </ul>
 */
public final class StandInServer {

    // The keys the app shares with the server.
    private static final String SECRET = "YOUR_APP_SECRET";
    private static final String AES_KEY = "YOUR_AES_KEY_16B";

    private static StandInServer started;

    private final HttpServer http;
    private final File data;
    private final File uploads;
    private volatile int failStatus;
    private volatile String refusal;

    /**
     * Starts the server once per class loader (data folder: system property junyu.server.data, else
     * stubs/server/data) and points the app's address properties (read by ApiConstants) at it.
     */
    public static synchronized StandInServer ensureStarted() {
        if (started == null) {
            try {
                started = new StandInServer(new File(System.getProperty("junyu.server.data", "stubs/server/data")));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("junyu.api.url", started.baseUrl());
            System.setProperty("junyu.api.default.url", started.baseUrl());
            System.setProperty("junyu.api.upload.url", started.baseUrl() + "upload/image");
        }
        return started;
    }

    private StandInServer(File data) throws IOException {
        this.data = data.getCanonicalFile();
        uploads = Files.createTempDirectory("junyu-uploads").toFile();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "stand-in server");
            thread.setDaemon(true);
            return thread;
        }));
        http.createContext("/", this::handle);
        // The dispatcher thread inherits daemon status from the thread that starts it.
        Thread starter = new Thread(http::start);
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The server's address, ending with '/'. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** From now on answers every request with this HTTP status and no content; 0 answers normally. */
    public void failWith(int httpStatus) {
        failStatus = httpStatus;
    }

    /**
     * From now on refuses every request with this message, in its reply's own form (code 1, success
     * false, or HTTP 403 for files); null answers normally.
     */
    public void refuseWith(String message) {
        refusal = message;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            boolean post = "POST".equals(ex.getRequestMethod());
            if (failStatus != 0) {
                ex.sendResponseHeaders(failStatus, -1);
            } else if (post && path.equals("gasservice/main.action")) {
                service(ex, query);
            } else if (post && path.equals("upload/image")) {
                upload(ex, query, body);
            } else if ("GET".equals(ex.getRequestMethod())) {
                get(ex, path);
            } else {
                send(ex, 405, "text/plain", "method not allowed".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void get(HttpExchange ex, String path) throws IOException {
        File json = file(path + ".json");
        File page = file(path + ".html");
        File raw = path.startsWith("uploads/") ? new File(uploads, path.substring(8)) : file(path);
        if (json == null || page == null || raw == null || !(json.isFile() || page.isFile() || raw.isFile())) {
            send(ex, 404, "text/plain", ("no such file: " + path).getBytes(StandardCharsets.UTF_8));
        } else if (refusal != null && !json.isFile()) {
            send(ex, 403, "text/plain", refusal.getBytes(StandardCharsets.UTF_8));
        } else if (json.isFile()) {
            JSONObject reply = new JSONObject(true);
            reply.put("code", refusal == null ? 0 : 1);
            reply.put("msg", refusal == null ? "ok" : refusal);
            if (refusal == null) {
                reply.put("data", JSON.parse(readJson(json)));
            }
            sendJson(ex, reply.toJSONString());
        } else if (page.isFile()) {
            send(ex, 200, "text/html; charset=utf-8", Files.readAllBytes(page.toPath()));
        } else {
            String type = raw.getName().endsWith(".png") ? "image/png"
                    : raw.getName().endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
            send(ex, 200, type, Files.readAllBytes(raw.toPath()));
        }
    }

    // The signed service; its replies are encrypted the way the app's HttpEncryption reads them.
    private void service(HttpExchange ex, Map<String, String> query) throws Exception {
        String msg;
        boolean success = false;
        if (refusal != null) {
            msg = refusal;
        } else if (!sign(query).equals(query.get("sign"))) {
            msg = "sign error";
        } else if (!"getAppVersion".equals(query.get("method"))) {
            msg = "unknown method: " + query.get("method");
        } else {
            JSONObject request = JSON.parseObject(aes(Cipher.DECRYPT_MODE, query.get("body")));
            File record = file("app/" + request.getString("appCode") + ".json");
            if (record == null || !record.isFile()) {
                msg = "no version record for app " + request.getString("appCode");
            } else {
                msg = JSON.parseObject(readJson(record)).toJSONString();
                success = true;
            }
        }
        JSONObject reply = new JSONObject(true);
        reply.put("success", success);
        reply.put("msg", msg);
        send(ex, 200, "text/plain; charset=utf-8", aes(Cipher.ENCRYPT_MODE, reply.toJSONString()).getBytes(StandardCharsets.UTF_8));
    }

    private void upload(HttpExchange ex, Map<String, String> query, byte[] body) throws IOException {
        String merchantId = query.get("merchantId");
        String nonce = query.get("nonce_str");
        JSONObject reply = new JSONObject(true);
        reply.put("success", false);
        if (refusal != null) {
            reply.put("msg", refusal);
        } else if (!md5("merchantId=" + merchantId + "&nonce_str=" + nonce + "&key=" + SECRET).equals(query.get("sign"))) {
            reply.put("msg", "sign error");
        } else if (body.length == 0) {
            reply.put("msg", "empty file");
        } else {
            String name = (merchantId + "-" + nonce).replaceAll("[^A-Za-z0-9_-]", "_");
            Files.write(new File(uploads, name).toPath(), body);
            reply.put("success", true);
            reply.put("msg", baseUrl() + "uploads/" + name);
        }
        sendJson(ex, reply.toJSONString());
    }

    // MD5 of "k1=v1&k2=v2...&key=SECRET": parameters by name, without sign and empty values.
    private static String sign(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (!entry.getKey().equals("sign") && !entry.getValue().isEmpty()) {
                sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
            }
        }
        return md5(sb.append("key=").append(SECRET).toString());
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String aes(int mode, String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
        if (mode == Cipher.DECRYPT_MODE) {
            return new String(cipher.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
        }
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    // A file inside the data folder, or null for a path that leads out of it.
    private File file(String path) throws IOException {
        File file = new File(data, path).getCanonicalFile();
        return file.getPath().startsWith(data.getPath() + File.separator) ? file : null;
    }

    private String readJson(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).replace("{base}", baseUrl());
    }

    private static Map<String, String> parseQuery(String raw) throws UnsupportedEncodingException {
        Map<String, String> map = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                map.put(URLDecoder.decode(name, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void sendJson(HttpExchange ex, String json) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
