/*
 * Bridges an RxJava request to an OnSubscriberNextListener. Each emitted reply goes to the
 * listener's onNext, and an error becomes a short text through describe before it goes to
 * onFailure. With a null listener both are dropped, and onCompleted does nothing here.
 */
package com.mimerix.junyu.http.retrofit;

import android.content.Context;

import com.mimerix.junyu.http.retrofit.fastjson.OnSubscriberNextListener;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

import rx.Subscriber;

/**
 * Hands a request's reply to onNext and any error, as a short description, to onFailure.
 */
public class MySubscriber<T> extends Subscriber<T> {

    protected Context mContext;
    private OnSubscriberNextListener<T> mListener;

    public MySubscriber(Context context, OnSubscriberNextListener<T> listener) {
        mContext = context;
        mListener = listener;
    }

    @Override
    public void onNext(T t) {
        if (mListener != null) {
            mListener.onNext(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (mListener != null) {
            mListener.onFailure(describe(e));
        }
    }

    @Override
    public void onCompleted() {
    }

    /**
     * Checks the specific network causes first. For example, an HTTP 500 reply becomes the
     * server-error text followed by 500, and an unknown error with no message falls back to its
     * toString.
     */
    private static String describe(Throwable e) {
        if (e instanceof SocketTimeoutException) {
            return "网络连接超时";
        }
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return "网络连接失败";
        }
        if (e instanceof HttpException) {
            return "服务器错误：" + ((HttpException) e).code();
        }
        return e.getMessage() != null ? e.getMessage() : e.toString();
    }
}
