package com.mimerix.junyu.http.retrofit;

/**
 * Result of an HttpService request, delivered on the main thread.
 */
public interface OnHttpCallBack {

    /**
     * The reply's data, converted to the requested type (null when the reply has none).
     */
    void onCallBack(Object object);

    /**
     * The server's error code and message, or HttpService.CODE_ERROR and the cause when the
     * request failed or its reply could not be read.
     */
    void onFailure(int msgcode, String errormsg);
}
