package com.mimerix.junyu.http.retrofit;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Request body encryption: AES (ECB, PKCS5 padding) with the key shared with the server, as
 * Base64 text.
 */
public class HttpEncryption {

    private static final String ALGORITHM = "AES/ECB/PKCS5Padding";

    // Placeholder key (16 bytes), the same on the server.
    private static final String KEY = "YOUR_AES_KEY_16B";

    public static String encode(String text) throws Exception {
        Cipher cipher = Cipher.getInstance(ALGORITHM);
        cipher.init(Cipher.ENCRYPT_MODE, key());
        byte[] bytes = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /**
     * Decrypts an encrypted reply. A plain JSON reply (starting with '{' or '[') is returned as
     * it is; other text that does not decrypt throws.
     */
    public static String decode(String text) throws Exception {
        String trimmed = text.trim();
        if (trimmed.startsWith("{") || trimmed.startsWith("[")) {
            return text;
        }
        Cipher cipher = Cipher.getInstance(ALGORITHM);
        cipher.init(Cipher.DECRYPT_MODE, key());
        byte[] bytes = cipher.doFinal(Base64.decode(trimmed, Base64.NO_WRAP));
        return new String(bytes, StandardCharsets.UTF_8);
    }

    private static SecretKeySpec key() {
        return new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES");
    }
}
