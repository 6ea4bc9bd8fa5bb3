/*
 * Hashes strings with MD5 into 32 hex digits in two variants. md5 encodes with the platform
 * default charset, writes lowercase digits and returns "" if MD5 is unavailable. encrypt encodes
 * with UTF-8, writes uppercase digits from HEX_DIGITS and returns null on failure.
 */
package com.mimerix.junyu.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {
    /**
     *
     * @param string  加密的字符串
     * @return
     */
    public static String md5(String string) {
        String resultString = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(string.getBytes());
            byte[] hashArray = md.digest();
            StringBuilder sbBuilder = new StringBuilder("");
            for (int i = 0; i < hashArray.length; i++) {
                // Turns the signed byte into 0 to 255, and the zero padding keeps two digits per
                // byte: -1 becomes 255, "ff", and 10 becomes "0a".
                int index = hashArray[i] < 0?hashArray[i] + 256:hashArray[i];
                if (index < 16) sbBuilder.append("0");
                sbBuilder.append(Integer.toHexString(index));
            }
            resultString = sbBuilder.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return resultString;
    }


    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    public static String encrypt(String string) {
        byte[] btInput;
        try {
            btInput = string.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Falls back to the default charset only if UTF-8 is reported unsupported.
            btInput = string.getBytes();

        }
        String resultString = null;
        try {
            // 获得MD5摘要算法的 MessageDigest 对象
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            // 使用指定的字节更新摘要

            mdInst.update(btInput);
            // 获得摘要
            byte[] md = mdInst.digest();
            // 把摘要转换成十六进制的字符串形式
            int j = md.length;
            char[] str = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // The byte widens to int, sign bits included, before >>>, and & 0xf keeps just the
                // high nibble: 0xAB gives index 10, 'A'.
                str[k++] = HEX_DIGITS[byte0 >>> 4 & 0xf];
                str[k++] = HEX_DIGITS[byte0 & 0xf];
            }
            resultString = new String(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultString;

    }

}
