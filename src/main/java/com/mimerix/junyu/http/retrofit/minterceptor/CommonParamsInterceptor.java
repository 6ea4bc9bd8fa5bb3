/*
 * Builds a BasicParamsInterceptor from a parameter map. The map passed in is empty, so no common
 * parameters are supplied to it.
 */
package com.mimerix.junyu.http.retrofit.minterceptor;

import java.util.HashMap;

/**
 * 功能简述：添加公共参数
 */

public class CommonParamsInterceptor {
    public BasicParamsInterceptor getInterceptor() {
        HashMap<String, String> paramsMap = new HashMap<>();
        BasicParamsInterceptor.Builder builder = new BasicParamsInterceptor.Builder();
        builder.addParamsMap(paramsMap);
        return builder.build();
    }
}
