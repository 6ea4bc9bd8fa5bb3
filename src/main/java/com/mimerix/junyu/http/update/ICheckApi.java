/*
 * Retrofit endpoints for updating. downloadApk streams from an absolute URL without buffering the
 * whole body, and checkUpdate posts the signed map as query parameters and emits the parsed
 * response.
 */
package com.mimerix.junyu.http.update;

import com.mimerix.junyu.entity.BaseRespBean;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

public interface ICheckApi {
    /**
     * 流形式下载
     *
     * @param url
     * @return
     */
    @Streaming
    @GET
    Call<ResponseBody> downloadApk(@Url String url);

    //检查更新接口
    @POST("gasservice/main.action")
    Observable<BaseRespBean> checkUpdate(@QueryMap Map<String, Object> params);

}
