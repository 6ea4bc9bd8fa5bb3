package com.mimerix.junyu.http.retrofit;

import android.app.Activity;
import android.content.Context;

import com.mimerix.junyu.http.retrofit.fastjson.OnSubscriberNextListener;
import com.mimerix.junyu.widget.LoadingDialog;

/**
 * A MySubscriber that shows the loading dialog while the request runs (only when the context is
 * an Activity).
 */
public class ProgressSubscriber<T> extends MySubscriber<T> {

    private String mMessage;
    private LoadingDialog mLoadingDialog;

    public ProgressSubscriber(Context context, OnSubscriberNextListener<T> listener) {
        this(context, listener, null);
    }

    /**
     * @param message text of the loading dialog; empty keeps the dialog's own text
     */
    public ProgressSubscriber(Context context, OnSubscriberNextListener<T> listener, String message) {
        super(context, listener);
        mMessage = message;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mContext instanceof Activity) {
            mLoadingDialog = new LoadingDialog((Activity) mContext);
            mLoadingDialog.showDlg(mMessage);
        }
    }

    @Override
    public void onCompleted() {
        closeLoading();
        super.onCompleted();
    }

    @Override
    public void onError(Throwable e) {
        closeLoading();
        super.onError(e);
    }

    private void closeLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.closeDlg();
            mLoadingDialog = null;
        }
    }
}
