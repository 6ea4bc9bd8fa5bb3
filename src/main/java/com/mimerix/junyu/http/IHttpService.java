package com.mimerix.junyu.http;

import com.alibaba.fastjson.JSONObject;
import com.mimerix.junyu.entity.UploadFileRespBean;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

/**
 * The API server's requests.
 */
public interface IHttpService {

    /**
     * GET of a path (relative to the base URL) with query parameters; the reply is the JSON
     * envelope HttpService reads.
     */
    @GET
    Observable<JSONObject> httpGet(@Url String path, @QueryMap Map<String, Object> params);

    /**
     * Uploads a file as the request body, the other parameters in the query.
     */
    @POST
    Observable<UploadFileRespBean> fileUpload(@Url String url, @Body RequestBody file, @QueryMap Map<String, Object> params);
}
