/*
 * Adds signature headers to each outgoing request. It parses the URL's encoded query into a
 * name-to-value map, passes the path and that map to makeSignature, turns the signature into
 * headers with getHead, and appends them to the request's own headers before proceeding.
 * makeSignature returns an empty string and getHead returns an empty map, so no headers are added.
 */
package com.mimerix.junyu.http.retrofit.minterceptor;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class UserInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {


        Request original = chain.request();

        String path = original.url().encodedPath();
        String query = original.url().encodedQuery();
        // The map stays null when the URL has no query, so makeSignature must accept null.
        Map<String, Object> params = null;
        if (query != null) {
            params = new HashMap<>();
            String query_split_array[] = query.split("&");
            for (int i = 0; i < query_split_array.length; i++) {
                // A parameter without "=" or with nothing after it has the value "".
                String pair[] = query_split_array[i].split("=", 2);
                // Values stay percent-encoded. When a name repeats, the last value wins: a=1&a=2
                // gives a→2.
                params.put(pair[0], pair.length > 1 ? pair[1] : "");
            }
        }
        String sign = makeSignature(path, params);
        Map<String, String> head = getHead(sign);


        // Request customization: add the request headers (name to value) to the request's own headers
        Request.Builder requestBuilder = chain.request().newBuilder()
                .headers(original.headers().newBuilder().addAll(Headers.of(head)).build());
        Request request = requestBuilder.build();

        return chain.proceed(request);
    }

    private Map<String, String> getHead(String sign) {
        return new HashMap<>();
    }

    private String makeSignature(String path, Map<String, Object> params) {
        return "";
    }
}
