/*
 * Holds one OkHttpClient, built by createClient when the enum constant is first used.
 * getmOkHttpClient returns the current client, and resetOkHttp swaps it for a fresh one. Every
 * client gets the same timeouts and the interceptor from CommonParamsInterceptor.
 */
package com.mimerix.junyu.http.retrofit;

import com.mimerix.junyu.http.retrofit.minterceptor.CommonParamsInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The OkHttpClient shared by the app's Retrofit instances.
 */
public enum OkHttpClientFactory {

    INSTANCE;

    private static final int CONNECT_TIMEOUT = 10;
    private static final int READ_WRITE_TIMEOUT = 30;

    private OkHttpClient mOkHttpClient;

    OkHttpClientFactory() {
        mOkHttpClient = createClient();
    }

    public OkHttpClient getmOkHttpClient() {
        return mOkHttpClient;
    }

    /**
     * Replaces the client with a new one; the old one's idle connections are closed.
     */
    public void resetOkHttp() {
        OkHttpClient old = mOkHttpClient;
        mOkHttpClient = createClient();
        // Only idle connections are evicted, so calls still running on the old client carry on.
        // Code that kept a reference to the old client keeps using it.
        old.connectionPool().evictAll();
    }

    private OkHttpClient createClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_WRITE_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(READ_WRITE_TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(new CommonParamsInterceptor().getInterceptor())
                .build();
    }
}
