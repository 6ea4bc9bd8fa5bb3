/*
 * Square loading dialog tied to an Activity that can close itself after a delay. The show methods
 * set any non-empty message and show the dialog only while the activity is not finishing and the
 * app is in the foreground. showDlgDelay also queues a close message, 10 seconds by default, that
 * calls closeDlg.
 */
package com.mimerix.junyu.widget;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.TextView;

import com.mimerix.junyu.R;
import com.mimerix.junyu.common.BaseDialog;
import com.mimerix.junyu.util.AppUtil;
import com.mimerix.junyu.util.DisplayUtil;

public class LoadingDialog extends BaseDialog {

    private TextView tvMessage;
    private Activity mActivity;
    private final int HANDLER_WHAT_CLOSE = 100;
    private final long TIME_DELAY = 10000;
    /**
     * The Handler uses the looper of the thread that builds the dialog, so the timed close runs on
     * that thread.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == HANDLER_WHAT_CLOSE) {
                closeDlg();
            }
            return false;
        }
    });


    public LoadingDialog(Activity activity) {
        super(activity, R.style.DialogView);
        mActivity = activity;
        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(false);
        int withHeight = (int) (DisplayUtil.getScreenWidth(mActivity) * 0.33);
        setSize(withHeight, withHeight);

        tvMessage = findViewById(R.id.tv_message);

    }

    public void setMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            tvMessage.setText(message);
        }
    }

    public void showDlg(String message) {
        if (!TextUtils.isEmpty(message)) {
            tvMessage.setText(message);
        }
        // A plain show queues no timer, but a timer left from an earlier showDlgDelay can still
        // close this showing.
        if (!mActivity.isFinishing() && AppUtil.isForgroundRunning()) {
            show();
        }
    }

    public void showDlgDelay(String message) {
        showDlgDelay(message, TIME_DELAY);
    }

    public void showDlgDelay(String message, long delayTime) {
        if (!TextUtils.isEmpty(message)) {
            tvMessage.setText(message);
        }
        if (!mActivity.isFinishing() && AppUtil.isForgroundRunning()) {
            show();
            // The auto-close timer is queued only when the dialog was actually shown, in place of
            // any timer left from an earlier showing.
            mHandler.removeMessages(HANDLER_WHAT_CLOSE);
            mHandler.sendEmptyMessageDelayed(HANDLER_WHAT_CLOSE, delayTime);
        }
    }


    public void closeDlg() {
        // Once the activity is finishing, dismiss is skipped and any pending close message stays
        // queued.
        if (mActivity != null && !mActivity.isFinishing() && isShowing()) {
            dismiss();
            // Clearing after dismiss keeps a queued close from firing on a later showing.
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
