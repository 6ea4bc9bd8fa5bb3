/*
 * Dialog for editing a Bluetooth name. showDlg fills the field with the current name. confirm
 * validates the trimmed input and passes it to the onConfirm hook together with a hex string of
 * its UTF-8 bytes. Layout and listeners are set in the constructor, so the field exists before the
 * first show.
 */
package com.mimerix.junyu.home.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.mimerix.junyu.R;
import com.mimerix.junyu.common.BaseDialog;
import com.mimerix.junyu.util.ConvertUtil;
import com.mimerix.junyu.util.DisplayUtil;
import com.mimerix.junyu.util.StringUtil;
import com.mimerix.junyu.util.ToastUtil;

import java.nio.charset.StandardCharsets;

public class BluetoothNameDialog extends BaseDialog implements View.OnClickListener { 
    private Context context;
    private EditText editName;
    private TextView btnCancel, btnConfirm;
    private String mOldName;
    
    public BluetoothNameDialog(Context context) {
         super(context, R.style.DialogView); 
        this.context = context;
        setContentView(R.layout.dialog_update_blue_name);
        init();
    }

    private void init() {
        editName = findViewById(R.id.edit_name); 
        
        btnCancel = findViewById(R.id.tv_dialog_cancel);
        btnConfirm = findViewById(R.id.tv_dialog_confirm);
        
        setSize((int)(DisplayUtil.getScreenWidth(context) * 0.7), WindowManager.LayoutParams.WRAP_CONTENT); 

        btnCancel.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
    }

    public void showDlg(String name) {
    	// The old name is kept so confirm can tell whether anything changed.
    	mOldName = name;
    	if (editName != null) {
            editName.setText(name);
        }
        if (!isShowing()) { 
            show(); 
        } 
    }

    private void confirm() {
        String bluetoothName = editName.getText().toString().trim();
        // The unchanged-name check comes before the empty check. If the old name was empty,
        // confirming an empty field just closes the dialog without the warning toast.
        if (TextUtils.equals(bluetoothName, mOldName)) {
            dismiss(); 
            return;
        }
        
        if (StringUtil.isEmpty(bluetoothName)) {
            ToastUtil.showToastShort(context.getString(R.string.input_blue_name_tip)); 
            return;
        }
        
        byte[] bytes = bluetoothName.getBytes(StandardCharsets.UTF_8); 
        // The limit counts UTF-8 bytes, not characters. 18 ASCII letters pass. 6 Chinese
        // characters at 3 bytes each make 18 bytes and pass, while 7 make 21 bytes and are
        // rejected.
        if (bytes.length > 18) {
            ToastUtil.showToastShort(context.getString(R.string.input_blue_name_vertify_tip));
            return;
        }
        
        String hex = ConvertUtil.bytesToHexString(bytes); 
        
        // On a validation failure the dialog stays open with the user's text. On success it closes
        // first, and only then does onConfirm run.
        dismiss();
        
        onConfirm(bluetoothName, hex); 
    }
    
    protected void onConfirm(String bluetoothName, String hex) { } 

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_dialog_confirm: 
                confirm();
                break;
            case R.id.tv_dialog_cancel: 
                dismiss();
                break;
            default:
                break;
        } 
    }

}
