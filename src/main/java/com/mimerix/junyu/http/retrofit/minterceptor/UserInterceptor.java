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
        Map<String, Object> params = null;
        if (query != null) {
            params = new HashMap<>();
            String query_split_array[] = query.split(",");
            for (int i = 0; i < query_split_array.length; i++) {
                params.put(query_split_array[i].split("=")[0], query_split_array[i].split("=")[1]);
            }
        }
        String sign = makeSignature(path, params);
        String head = getHead(sign);


        // Request customization: add request headers
        Request.Builder requestBuilder = chain.request().newBuilder()
                .headers(Headers.of(head));
        Request request = requestBuilder.build();

        return chain.proceed(request);
    }

    private String getHead(String sign) {
        return "";
    }

    private String makeSignature(String path, Map<String, Object> params) {
        return "";
    }
}
