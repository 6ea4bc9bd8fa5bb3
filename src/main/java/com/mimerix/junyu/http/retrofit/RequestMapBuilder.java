/*
 * Builds the parameter map for a signed API request. The constructor adds an app key and the
 * current time, and appendBody and appendMethod add further entries. build must be called last,
 * because it signs every entry already in the map and stores the result under "sign".
 */
package com.mimerix.junyu.http.retrofit;

import android.text.TextUtils;

import com.mimerix.junyu.util.DateTimeUtil;

import java.util.HashMap;
import java.util.Map;

public class RequestMapBuilder {

    private Map<String, Object> map;

    public RequestMapBuilder() {
        map = new HashMap<>();
        map.put("appkey", "10001"); // todo 写进接口常量值
        map.put("time", DateTimeUtil.getCurrentTime());
    }


    /**
     * 进行加密
     */
    public RequestMapBuilder appendBody(String body) {
        // A null or empty body adds no "body" key. If encoding throws, the unencoded text is
        // stored instead.
        if (!TextUtils.isEmpty(body)) {
            String bodyEcc = body;
            try {
                bodyEcc = HttpEncryption.encode(body);
            } catch (Exception e) {
                e.printStackTrace();
            }
            map.put("body", bodyEcc);
        }
        return this;
    }

    public RequestMapBuilder appendMethod(String method) {
        map.put("method", method);
        return this;
    }

    public Map<String, Object> build() {
        map.put("sign", HttpSign.sign(map, "YOUR_APP_SECRET"));
        return map;
    }
}
