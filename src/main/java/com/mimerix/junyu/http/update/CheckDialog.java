/*
 * Shows an update prompt filled from a CheckRespBean. onCreate sets the layout and sizes the
 * window, then init binds the title, the release notes and two buttons. Cancel dismisses the
 * dialog and then calls setBtCancel, while confirm calls update. Both are hooks a subclass
 * overrides, and a fast repeat tap is ignored for both.
 */
package com.mimerix.junyu.http.update;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.mimerix.junyu.R;
import com.mimerix.junyu.common.BaseDialog;
import com.mimerix.junyu.entity.versioncheck.CheckRespBean;
import com.mimerix.junyu.util.ClickUtil;
import com.mimerix.junyu.util.DisplayUtil;

public class CheckDialog extends BaseDialog {

    TextView dialog_check_title, dialog_check_content, btCancel, btOk;
    private CheckRespBean bean;
    private Context context;

    public CheckDialog(Context context, CheckRespBean bean) {
        super(context, R.style.StyleWhiteCornerDialog);
        this.context = context;
        this.bean = bean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_check_update);
        setCanceledOnTouchOutside(false);//设置弹窗外是否可以取消
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The dialog is half the screen width; for example, a 1080-pixel screen gives 540 pixels,
        // and the cast drops any fraction.
        lp.width = (int) (DisplayUtil.getScreenWidth(context) * 0.5);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

        init();
    }

    private void init() {
        dialog_check_title = findViewById(R.id.dialog_check_title);
        dialog_check_content = findViewById(R.id.dialog_check_content);
        btCancel = findViewById(R.id.dialog_check_cancel);
        btOk = findViewById(R.id.dialog_check_ok);


        dialog_check_title.setText("有更新版本：" + bean.getVersionname());
        dialog_check_content.setText(bean.getContent());

        if (bean != null) {
            // Only 1 hides the cancel button. Both 0 and 1 stop back presses from closing the
            // dialog, and any other value leaves the cancelable setting unchanged.
            if (bean.getForcedupdate() == 1) {
                //是否强制更新(0否1是)
                btCancel.setVisibility(View.GONE);
                setCancelable(false);
                setCanceledOnTouchOutside(false);
                setCanceledOnTouchOutside(false);
            } else if (bean.getForcedupdate() == 0) {
                setCancelable(false);
                setCanceledOnTouchOutside(false);
                setCanceledOnTouchOutside(false);
            }
        }
        btCancel.setOnClickListener(view -> checkCancel());
        btOk.setOnClickListener(view -> checkConfirm());
    }


    /**
     * 升级取消
     */
    private void checkCancel() {
        // Returns early on a tap that ClickUtil counts as a fast repeat, so dismiss and the hook
        // do not run twice.
        if (ClickUtil.isFastDoubleClick()) return;
        dismiss();
        setBtCancel();
    }

    /**
     * 升级确认
     */
    private void checkConfirm() {
        if (ClickUtil.isFastDoubleClick()) return;
        update();
    }

    /**
     * Runs after cancel has dismissed the dialog. It is empty here, and a subclass can override
     * it.
     */
    public void setBtCancel() {
    }

    /**
     * The default confirm action only dismisses the dialog; a subclass can override it.
     */
    public void update() {
        dismiss();
    }
}
