package com.mimerix.junyu.http.retrofit;

/**
 * Server addresses. They are settings: each is read once from a system property, falling back
 * to a server on this machine.
 * <ul>
 * <li>junyu.api.url: the API server (default http://127.0.0.1:8080/)</li>
 * <li>junyu.api.default.url: downloads and images (default: the API server)</li>
 * <li>junyu.api.upload.url: image upload (default: the API server + upload/image)</li>
 * </ul>
 */
public class ApiConstants {

    /**
     * 服务器请求地址
     */
    public static final String BASE_URL = withSlash(System.getProperty("junyu.api.url", "http://127.0.0.1:8080/"));

    /**
     * 下载，获取图片
     */
    public static final String DEFAULT_BASE_URL = withSlash(System.getProperty("junyu.api.default.url", BASE_URL));

    /**
     * 上传图片
     */
    public static final String BASE_IMAGE_LOAD_URL = System.getProperty("junyu.api.upload.url", BASE_URL + "upload/image");

    // Retrofit needs base URLs that end with '/'.
    private static String withSlash(String url) {
        return url.endsWith("/") ? url : url + "/";
    }
}
