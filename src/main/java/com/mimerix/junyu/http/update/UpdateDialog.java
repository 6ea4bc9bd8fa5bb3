/*
 * Shows download progress. onCreate sets the layout, sizes the window to four fifths of the screen
 * width, centers it, binds the views, shows the optional description and wires up the cancel
 * button. updateProgress takes a percent from 0 to 100 and needs onCreate to have run first,
 * because the views are bound there. Cancel dismisses the dialog and then calls cancelDownLoad,
 * which is empty here and can be overridden by a subclass.
 */
package com.mimerix.junyu.http.update;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.mimerix.junyu.R;
import com.mimerix.junyu.common.BaseDialog;
import com.mimerix.junyu.util.DisplayUtil;
import com.mimerix.junyu.widget.DownloadProgressView;

public class UpdateDialog extends BaseDialog {

    DownloadProgressView pb;
    TextView tvProgress, tvDes, btnCancel;
    private Context context;
    private String des;

    public UpdateDialog(Context context, String des) {
        super(context, R.style.DialogView);
        this.context = context;
        this.des = des;
    }

    public UpdateDialog(Context context) {
        super(context, R.style.DialogView);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_progress);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The division runs first. A width of 1080 gives 1080/5=216, times 4 = 864, and a width of
        // 1083 also gives 864.
        lp.width = DisplayUtil.getScreenWidth(context) / 5 * 4;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);

        tvProgress = findViewById(R.id.tv_progress);
        pb = findViewById(R.id.pb);
        tvDes = findViewById(R.id.tv_des);
        btnCancel = findViewById(R.id.btn_download_cancel);
        if (!TextUtils.isEmpty(des))
            tvDes.setText(des);

        btnCancel.setOnClickListener(view -> downloadCancel());
    }

    public void updateProgress(int progress, String progressStr) {
        // The view takes a fraction, so 45 becomes 0.45. A null progressStr shows "45%" instead.
        pb.setProgress(progress / 100f);
        tvProgress.setText(progressStr == null ? progress + "%" : progressStr);
    }


    /**
     * 下载取消
     */
    private void downloadCancel() {
        dismiss();
        cancelDownLoad();
    }

    protected void cancelDownLoad() {
    }
}
