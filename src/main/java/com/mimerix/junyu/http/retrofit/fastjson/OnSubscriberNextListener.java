/*
 * Result callback for a request: either the parsed value or a failure message.
 */
package com.mimerix.junyu.http.retrofit.fastjson;

/**
 * 请求响应回调
 * Observer的Next回调
 */
public interface OnSubscriberNextListener<T> {
    void onNext(T t);

    void onFailure(String msg);
}
