/*
 * Square loading dialog with an optional message. The constructor inflates the layout, blocks
 * cancel on outside touch and sizes the window. The show methods set any non-empty message and
 * show the dialog only while the app is in the foreground, and closeDlg dismisses it only if it is
 * showing.
 */
package com.mimerix.junyu.widget;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.mimerix.junyu.R;
import com.mimerix.junyu.common.BaseDialog;
import com.mimerix.junyu.util.AppUtil;
import com.mimerix.junyu.util.DisplayUtil;

public class DialogCommonProgress extends BaseDialog {
    private TextView tvMessage;
    private Context mContext;


    public DialogCommonProgress(Context context) {
        super(context, R.style.DialogView);
        mContext = context;
        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(false);
        // Both sides are a third of the screen width, so a 1080 px screen gives a 356 px square.
        int withHeight = (int) (DisplayUtil.getScreenWidth(mContext) * 0.33);
        setSize(withHeight, withHeight);

        tvMessage = findViewById(R.id.tv_message);
    }

    public void setMessage(String message) {
        // Empty or null text keeps the message already shown.
        if (!TextUtils.isEmpty(message)) {
            tvMessage.setText(message);
        }
    }

    public void showDlg(String message) {
        if (!TextUtils.isEmpty(message)) {
            tvMessage.setText(message);
        }
        if (AppUtil.isForgroundRunning()) {
            show();
        }
    }

    public void showDlgDelay(String message, long delayTime) {
        if (!TextUtils.isEmpty(message)) {
            tvMessage.setText(message);
        }
        if (AppUtil.isForgroundRunning()) {
            show();
        }
    }


    public void closeDlg() {
        if (isShowing()) {
            dismiss();
        }
    }
}
