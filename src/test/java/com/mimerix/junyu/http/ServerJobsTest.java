/*
 * Runs the app's web-server jobs against a local server: the update check and package download,
 * image upload, and the firmware record with its image downloads, plus the request signing and
 * version comparison they rest on. The test object is itself the view of UpdatePresenter,
 * UploadPresenter and HomePresenter and the listener of DownloadUtil. Every callback appends to
 * heard, and tests read that list in order through next, which waits until enough entries have
 * arrived. onProgress can ask DownloadUtil to cancel on its first call, and onFinishAll counts
 * downloadByGet frames on its own stack, letting tests check cancellation and whether downloads
 * nest.
 */
package com.mimerix.junyu.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.mimerix.junyu.Await;
import com.mimerix.junyu.R;
import com.mimerix.junyu.entity.UploadFileRespBean;
import com.mimerix.junyu.entity.device.FirmwareVersion;
import com.mimerix.junyu.entity.versioncheck.CheckRespBean;
import com.mimerix.junyu.home.iview.IHomeView;
import com.mimerix.junyu.home.presenter.HomePresenter;
import com.mimerix.junyu.http.retrofit.HttpSign;
import com.mimerix.junyu.http.retrofit.RetrofitUtil;
import com.mimerix.junyu.http.retrofit.listener.DownloadBatchProgressListener;
import com.mimerix.junyu.http.retrofit.minterceptor.UserInterceptor;
import com.mimerix.junyu.http.update.CheckDialog;
import com.mimerix.junyu.http.update.IUpdateView;
import com.mimerix.junyu.http.update.UpdateDialog;
import com.mimerix.junyu.http.update.UpdatePresenter;
import com.mimerix.junyu.http.upload.IUploadView;
import com.mimerix.junyu.http.upload.UploadPresenter;
import com.mimerix.junyu.util.DownloadUtil;
import com.mimerix.junyu.util.StringUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import server.StandInServer;

/**
 * Jobs on the web server: app update check and package download (22), upload (23), the firmware
 * record and its images (10); and the rules they rest on. The test is the presenters' view and
 * the downloads' listener: it records what it hears.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerJobsTest implements IUpdateView, IUploadView, IHomeView, DownloadBatchProgressListener {

    /**
     * refuseWith on this server makes later requests fail with the given message, and baseUrl is
     * the prefix that links in replies are compared against.
     */
    private final StandInServer server = StandInServer.ensureStarted();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final File dir = activity.getCacheDir();
    /**
     * Callbacks in arrival order: beans, messages, progress numbers, and labels such as "one",
     * "all", "cancel" and "error".
     */
    private final List<Object> heard = new ArrayList<>();
    /**
     * Set only by the cancel test, so that the first progress call cancels the batch.
     */
    private boolean cancelOnProgress;
    private long downloadsRunningAtTheEnd;

    @Override
    public void onCheckUpdateSuccess(CheckRespBean bean) {
        heard.add(bean);
    }

    @Override
    public void onCheckUpdateFailed(String msg) {
        heard.add(msg);
    }

    @Override
    public void onUploadSuccess(UploadFileRespBean bean) {
        heard.add(bean);
    }

    @Override
    public void onUploadFailure(String errorMsg) {
        heard.add(errorMsg);
    }

    @Override
    public void onGetFirmwareSuccess(FirmwareVersion firmware) {
        // A firmware record adds four entries, the version then the left, right and file-system
        // image URLs, which the firmware test reads back by position.
        heard.addAll(Arrays.asList(firmware.getVersion(), firmware.getLeft(), firmware.getRight(), firmware.getFileSystemImage()));
    }

    @Override
    public void onGetFirmwareFailure(String msg) {
        heard.add(msg);
    }

    @Override
    public void onProgress(int progress) {
        // Cancels only once, and records "cancel asked" before the progress value, so the cancel
        // test finds it at index 0.
        if (cancelOnProgress && !heard.contains("cancel asked")) {
            heard.add("cancel asked");
            DownloadUtil.cancelDownload();
        }
        heard.add(String.valueOf(progress));
    }

    @Override
    public void onFinishOne(int index, String path) {
        // Records the index and the length of the written file, showing each file is whole when
        // reported.
        heard.add("one " + index + " " + new File(path).length());
    }

    @Override
    public void onFinishAll() {
        heard.add("all");
        // Counts downloadByGet frames on the current stack; 1 means the batch ended inside a
        // single download rather than a chain of nested ones.
        downloadsRunningAtTheEnd = Arrays.stream(new Throwable().getStackTrace()).filter(f -> f.getMethodName().equals("downloadByGet")).count();
    }

    @Override
    public void onCancel() {
        heard.add("cancel");
    }

    @Override
    public void onError() {
        heard.add("error");
    }

    /**
     * Waits with Await.until for at least count entries and returns the count-th, counting from 1,
     * so callers must know how many entries come first.
     */
    private Object next(int count) {
        Await.until(() -> heard.size() >= count);
        return heard.get(count - 1);
    }

    @Test
    public void checkUpdateReportsTheServersVersionOrItsRefusal() {
        UpdatePresenter presenter = new UpdatePresenter(activity, this);
        presenter.checkUpdate();
        CheckRespBean bean = (CheckRespBean) next(1);
        assertEquals("1.00.13", bean.getVersionname());
        assertEquals(server.baseUrl() + "app/junyu-1.00.13.apk", bean.getLink());

        // After refuseWith, the same presenter reports the server's message through
        // onCheckUpdateFailed.
        server.refuseWith("版本服务维护中");
        presenter.checkUpdate();
        assertEquals("版本服务维护中", next(2));
    }

    @Test
    public void forcedUpdateHidesCancelAndConfirmDownloadsAndInstallsThePackage() throws Exception {
        // On a phone the app's external files lie in external storage (FileProvider's external-path).
        File apk = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "new_app.apk");
        // External storage is pointed at the folder that holds new_app.apk, so the apk lies under
        // that root when the install URI is made.
        ShadowEnvironment.setExternalStorageDirectory(apk.getParentFile().toPath());
        UpdatePresenter presenter = new UpdatePresenter(activity, this);
        presenter.checkUpdate();
        CheckRespBean bean = (CheckRespBean) next(1);
        new CheckDialog(activity, bean).show();
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.dialog_check_cancel).getVisibility());

        bean.setForcedupdate(1);
        // Forced update: the dialog's update also starts the package download through the
        // presenter.
        CheckDialog forced = new CheckDialog(activity, bean) {
            @Override
            public void update() {
                super.update();
                presenter.updateLoading(activity, bean);
            }
        };
        forced.show();
        assertEquals(View.GONE, forced.findViewById(R.id.dialog_check_cancel).getVisibility());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        forced.findViewById(R.id.dialog_check_ok).performClick();
        assertFalse(forced.isShowing());
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof UpdateDialog && progress.isShowing());

        // The download runs off the main thread, so the install intent is awaited; the progress
        // dialog must be closed and the file must equal the server's apk byte for byte.
        Await.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.mimerix.junyu.cust.fileprovider", install.getData().getAuthority());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertFalse(progress.isShowing());
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/data/app/junyu-1.00.13.apk").toPath()), Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void uploadIsStoredByTheServerOrRefused() throws Exception {
        File photo = new File(dir, "photo.png");
        byte[] bytes = Files.readAllBytes(new File("stubs/server/data/images/goods-1.png").toPath());
        Files.write(photo.toPath(), bytes);
        UploadPresenter presenter = new UploadPresenter(activity, this);
        presenter.uploadImage("m01", photo);
        UploadFileRespBean bean = (UploadFileRespBean) next(1);
        assertTrue(bean.isSuccess());
        // The reply's msg is the URL of the stored file, and fetching it gives back the uploaded
        // bytes.
        assertArrayEquals(bytes, new OkHttpClient().newCall(new Request.Builder().url(bean.getMsg()).build()).execute().body().bytes());

        server.refuseWith("商户已停用");
        // The progress variant of the upload reports the server's refusal message the same way.
        presenter.uploadImageProgress("m01", photo);
        assertEquals("商户已停用", next(2));
    }

    @Test
    public void firmwareImagesDownloadOneByOneWithOverallProgress() throws Exception {
        new HomePresenter(activity, this).getFirmwareVersion();
        assertEquals("1.1.0", next(1));
        List<String> urls = new ArrayList<>();
        // Entries 1 to 3 are the left, right and file-system image URLs.
        for (Object url : heard.subList(1, 4)) {
            urls.add((String) url);
        }
        List<File> files = Arrays.asList(new File(dir, "left"), new File(dir, "right"), new File(dir, "fs"));
        heard.clear();
        // The list is checked right after this call with no wait, so every listener call is
        // expected before downloadList returns.
        DownloadUtil.downloadList(urls, files, this);
        // Each file is whole when reported done.
        assertEquals(Arrays.asList("33", "one 0 1006", "33", "66", "one 1 1006", "66", "99", "one 2 1006", "100", "all"), heard);
        // The downloads run one after another, not each inside the one before.
        assertEquals(1, downloadsRunningAtTheEnd);
        for (File file : files) {
            // Read as ISO-8859-1 so that any byte maps to one char; each image must begin with the
            // version line.
            assertTrue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1).startsWith("1.1.0\n"));
        }
    }

    @Test
    public void cancelStopsTheBatchAsCancelNotError() {
        String base = server.baseUrl();
        File second = new File(dir, "second");
        cancelOnProgress = true;
        DownloadUtil.downloadList(Arrays.asList(base + "app/junyu-1.00.13.apk", base + "firmware/left-1.1.0.bin"),
                Arrays.asList(new File(dir, "first"), second), this);
        assertEquals("cancel asked", heard.get(0));
        assertEquals("cancel", heard.get(heard.size() - 1));
        // No "all", no "error", and the second file never created: the cancel ends the whole
        // batch.
        assertFalse(heard.toString(), heard.contains("all") || heard.contains("error") || second.exists());
    }

    @Test
    public void pullServiceAndUserInterceptorReachTheServer() throws Exception {
        // toBlocking().first() waits for the pull service's one reply, whose code must be 0.
        JSONObject reply = RetrofitUtil.INSTANCE.getPullService().httpGet("earphone/index/junyu", new HashMap<>()).toBlocking().first();
        assertEquals(0, reply.getIntValue("code"));
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new UserInterceptor()).build();
        // A plain client with UserInterceptor added must still get status 200 for a URL with query
        // parameters.
        assertEquals(200, client.newCall(new Request.Builder().url(server.baseUrl() + "earphone/index/junyu?page=1&all").build()).execute().code());
    }

    @Test
    public void signSortsParametersSkipsSignAndEmptyAndAppendsTheKey() throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("time", "2024-05-01 10:00:00");
        params.put("appkey", "10001");
        params.put("body", "");
        params.put("sign", "OLD");
        params.put("method", "getAppVersion");
        // Expected signature: keys sorted, sign and the empty body left out, &key=K appended, then
        // the MD5 as 32 upper-case hex digits.
        byte[] md5 = MessageDigest.getInstance("MD5").digest(
                "appkey=10001&method=getAppVersion&time=2024-05-01 10:00:00&key=K".getBytes(StandardCharsets.UTF_8));
        assertEquals(String.format("%032X", new BigInteger(1, md5)), HttpSign.sign(params, "K"));
    }

    @Test
    public void versionsCompareNumberByNumber() {
        assertTrue(StringUtil.oneGreaterThanTwo("1.0.10", "1.0.9"));
        assertFalse(StringUtil.oneGreaterThanTwo("1.0.9", "1.0.10"));
        assertFalse(StringUtil.oneGreaterThanTwo("1.1.0", "1.1.0"));
        // 1.1 beats 1.0.9 on its second number, while 1.0 is not greater than 1.0.0.
        assertTrue(StringUtil.oneGreaterThanTwo("1.1", "1.0.9"));
        assertFalse(StringUtil.oneGreaterThanTwo("1.0", "1.0.0"));
    }
}
