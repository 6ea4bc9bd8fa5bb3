/*
 * Progress dialog for a firmware update, sized to 75% of the screen width and not closable by an
 * outside tap. While the update runs, a caller drives it with setStatus, setProgress and setMsg.
 * It ends with setSuccess or setFailure, which reveal the button row. The button passes its
 * current label to the onCancel hook. Each setter sets the visibility of the progress text,
 * message and button row itself, so the last call decides what is on screen.
 */
package com.mimerix.junyu.home.dialog;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mimerix.junyu.R;
import com.mimerix.junyu.common.BaseDialog;
import com.mimerix.junyu.util.AppUtil;
import com.mimerix.junyu.util.DisplayUtil;

public class UpdateFirmwareDialog extends BaseDialog {
    private Activity mActivity; 
    private TextView tvStatus;
    private TextView tvProgress;
    private TextView tvMsg;
    private TextView btnDone;
    private LinearLayout llBtn;
     
    public UpdateFirmwareDialog(Activity context) {
        super(context, R.style.DialogView);

        this.mActivity = context;
        setContentView(R.layout.dialog_update_firmware);
        setCanceledOnTouchOutside(false);
        setSize((int)(DisplayUtil.getScreenWidth(context) * 0.75), WindowManager.LayoutParams.WRAP_CONTENT);
        
        tvStatus = findViewById(R.id.tv_status); 
        tvProgress = findViewById(R.id.tv_progress);
        tvMsg = findViewById(R.id.tv_msg);
        btnDone = findViewById(R.id.btn_done);
        llBtn = findViewById(R.id.ll_btn);
        
        // The label is read at click time. After setSuccess or setFailure the hook receives the ok
        // string, and before that whatever label the layout gives the button.
        btnDone.setOnClickListener(view -> onCancel(btnDone.getText().toString()));
    }
    
    public void setStatus(String status) {
        if (tvStatus != null) {
            tvStatus.setText(status);
        } 
        // The selected state is cleared 80 ms after the text change, posted to the view's queue.
        // setFailure sets it back to true the same way.
        tvStatus.postDelayed(new Runnable() { 
            @Override
            public void run() { 
                tvStatus.setSelected(false);
            }
        }, 80);
        
        if (llBtn != null) {
            llBtn.setVisibility(View.GONE);
        }
    }
    
    /**
     * Example: setProgress(42) shows "42%" and hides any message text and the button row.
     */
    public void setProgress(int progress) {
        if (tvProgress != null) {
            tvProgress.setVisibility(View.VISIBLE);
            tvProgress.setText(progress + "%");
        }
        
        if (tvMsg != null) {
            tvMsg.setVisibility(View.GONE);
        }
        
        if (llBtn != null) {
            llBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Message and percentage share the space, so showing one hides the other.
     */
    public void setMsg(String msg) {
        if (tvMsg != null) {
            tvMsg.setVisibility(View.VISIBLE);
            tvMsg.setText(msg);
        }
        
        if (tvProgress != null) {
            tvProgress.setVisibility(View.GONE);
        }
        
        if (llBtn != null) {
            llBtn.setVisibility(View.GONE);
        }
    }
    
    public void setSuccess() { 
        if (btnDone != null) {
            btnDone.setText(mActivity.getString(R.string.ok));
        }
        
        // setStatus hides the button row, so the row is made visible again below, after this call.
        setStatus(mActivity.getString(R.string.update_succeeded));
        
        if (tvProgress != null) {
            tvProgress.setVisibility(View.GONE);
        }
        
        if (tvMsg != null) {
            tvMsg.setVisibility(View.GONE);
        }
        
        if (llBtn != null) {
            llBtn.setVisibility(View.VISIBLE);
        }
    } 

    public void setFailure(String status, String error) {
        if (btnDone != null) {
            btnDone.setText(mActivity.getString(R.string.ok));
        }
        
        if (tvProgress != null) {
            tvProgress.setVisibility(View.GONE);
        }
        
        if (tvMsg != null) {
            tvMsg.setVisibility(View.VISIBLE);
            tvMsg.setText(error);
        }
        
        if (tvStatus != null) {
            tvStatus.setText(status);
        }
        
        if (llBtn != null) {
            llBtn.setVisibility(View.VISIBLE);
        }
        
        // Unlike setStatus, the failure path turns the selected state on, 80 ms after the status
        // text is set.
        tvStatus.postDelayed(new Runnable() { 
            @Override
            public void run() { 
                tvStatus.setSelected(true);
            }
        }, 80);
    }

    public void showDialog() {
        // Shown only when the activity is alive, the app is in the foreground and the dialog is
        // not already up, so repeated calls do not re-show it.
        if (!mActivity.isFinishing() 
                && AppUtil.isForgroundRunning()
                && !isShowing()) {
            show();
        }
        
        
    }

    public void closeDlg() {
        // Dismissal is skipped once the activity is finishing.
        if (mActivity != null 
                && !mActivity.isFinishing() 
                && isShowing()) {
            dismiss();
        }
    }
    
    protected void onCancel(String btnText) { }
}
