package com.mimerix.junyu.http.retrofit;

import retrofit2.Retrofit;

/**
 * Access to the API server's Retrofit (the one RetrofitUtil builds on ApiConstants.BASE_URL).
 */
public class RetrofitClient {

    public static Retrofit getRetrofit() {
        return RetrofitUtil.INSTANCE.getmRetrofit();
    }
}
