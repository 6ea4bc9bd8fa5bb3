/*
 * Builds the signing values for the image upload. random() makes a fresh nonce, and
 * generateSignUploadImage joins the merchant id, that nonce and the key into one string and hashes
 * it with MD5Util.
 */
package com.mimerix.junyu.util;

import java.security.SecureRandom;

/**
 * Signs the upload request. sign = upper-case hex MD5 (UTF-8) of
 * "merchantId=<merchantId>&nonce_str=<nonceStr>&key=<SIGN_KEY>".
 */
public class SignUtils {

    private static final String SIGN_KEY = "YOUR_APP_SECRET";

    private static final String NONCE_CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final int NONCE_LENGTH = 32;

    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * @return a new 32-character nonce of letters and digits
     */
    public static String random() {
        StringBuilder sb = new StringBuilder(NONCE_LENGTH);
        for (int i = 0; i < NONCE_LENGTH; i++) {
            // Each pick is uniform over the 62 letters and digits, and nextInt's exclusive bound
            // keeps the index inside the string.
            sb.append(NONCE_CHARS.charAt(RANDOM.nextInt(NONCE_CHARS.length())));
        }
        return sb.toString();
    }

    public static String generateSignUploadImage(String merchantId, String nonceStr) {
        String source = "merchantId=" + merchantId + "&nonce_str=" + nonceStr + "&key=" + SIGN_KEY;
        return MD5Util.encrypt(source);
    }
}
