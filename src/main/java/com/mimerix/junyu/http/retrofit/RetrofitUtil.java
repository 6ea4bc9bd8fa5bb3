/*
 * Holds the app's Retrofit instances as an enum singleton and hands out IHttpService proxies from
 * them. The constructor builds them once from the OkHttpClient held by OkHttpClientFactory, and
 * the API and pull services share one of them. reset has the factory rebuild its client and then
 * rebuilds the Retrofit instances, so services created afterwards use the new client.
 */
package com.mimerix.junyu.http.retrofit;

import com.mimerix.junyu.http.IHttpService;
import com.mimerix.junyu.http.retrofit.fastjson.FastJsonConverterFactory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public enum RetrofitUtil {

    INSTANCE;


    /**
     * 服务器请求api
     */
    private Retrofit mRetrofit;
    private Retrofit mDefaultRetrofit;  //下载，获取图片

    /**
     * pullHttp
     **/
    private Retrofit mPullRetrofit;


    RetrofitUtil() {
        initRetrofit();
    }

    public Retrofit getmRetrofit() {
        return mRetrofit;
    }

    void initRetrofit() {
        OkHttpClient okHttpClient = OkHttpClientFactory.INSTANCE.getmOkHttpClient();

        //1.服务器请求
        mRetrofit = new Retrofit.Builder()
                .baseUrl(ApiConstants.BASE_URL)
                .client(okHttpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                //增加返回值为FastJson的支持
                .addConverterFactory(FastJsonConverterFactory.create())
                .build();

        //下载，获取图片
        mDefaultRetrofit = new Retrofit.Builder()
                .baseUrl(ApiConstants.DEFAULT_BASE_URL)
                .client(okHttpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(FastJsonConverterFactory.create())
                .build();

        // The pull service has no address of its own, so it uses the API server's Retrofit.
        mPullRetrofit = mRetrofit;
    }

    /**
     * 重置OkHttpClient相当于重置retrofit
     */
    public void reset() {
        // The client must be reset first, because initRetrofit reads the factory's current client.
        OkHttpClientFactory.INSTANCE.resetOkHttp();
        initRetrofit();
    }

    public IHttpService getService() {
        // Each call makes a new proxy from the current Retrofit, so a proxy kept from before a
        // reset still uses the old client.
        return mRetrofit.create(IHttpService.class);
    }

    public IHttpService getPullService() {
        return mPullRetrofit.create(IHttpService.class);
    }

    public IHttpService getDefaultService() {
        return mDefaultRetrofit.create(IHttpService.class);
    }


}
