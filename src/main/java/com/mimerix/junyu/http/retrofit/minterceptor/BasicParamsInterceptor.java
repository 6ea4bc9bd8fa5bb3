/*
 * The Builder collects parameters in insertion order, and build hands the interceptor its own
 * copy, so later builder changes do not reach an interceptor already built. On each request,
 * intercept rewrites the URL with those query parameters before passing the request on.
 */
package com.mimerix.junyu.http.retrofit.minterceptor;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds common parameters to the query of every request.
 */
public class BasicParamsInterceptor implements Interceptor {

    private final Map<String, String> mParams;

    private BasicParamsInterceptor(Map<String, String> params) {
        mParams = params;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // With no parameters the request goes on unchanged, and the URL is not rebuilt.
        if (mParams.isEmpty()) {
            return chain.proceed(request);
        }
        HttpUrl.Builder urlBuilder = request.url().newBuilder();
        for (Map.Entry<String, String> entry : mParams.entrySet()) {
            // setQueryParameter replaces any value of the same name, so a request already carrying
            // a=1 ends up with the common value of a.
            urlBuilder.setQueryParameter(entry.getKey(), entry.getValue());
        }
        return chain.proceed(request.newBuilder().url(urlBuilder.build()).build());
    }

    public static class Builder {

        private final Map<String, String> mParams = new LinkedHashMap<>();

        public Builder addParamsMap(Map<String, String> params) {
            mParams.putAll(params);
            return this;
        }

        public BasicParamsInterceptor build() {
            return new BasicParamsInterceptor(new LinkedHashMap<>(mParams));
        }
    }
}
