package com.mimerix.junyu.http.retrofit;

import com.mimerix.junyu.util.MD5Util;

import java.util.Map;
import java.util.TreeMap;

/**
 * Request signature: MD5 (upper-case hex) of "k1=v1&k2=v2...&key=SECRET", the parameters sorted by
 * name, leaving out "sign" itself and empty values.
 */
public class HttpSign {

    public static String sign(Map<String, Object> params, String key) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> entry : new TreeMap<>(params).entrySet()) {
            Object value = entry.getValue();
            if ("sign".equals(entry.getKey()) || value == null || String.valueOf(value).isEmpty()) {
                continue;
            }
            sb.append(entry.getKey()).append('=').append(value).append('&');
        }
        sb.append("key=").append(key);
        return MD5Util.encrypt(sb.toString());
    }
}
