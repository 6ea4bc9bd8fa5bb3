/*
 * First step of login. It collects a phone number, a country code picked from a wheel dialog, and
 * agreement consent, then starts LoginCodeActivity with the number and code as extras. Views are
 * bound in initView. initListener then sends the cancel, country and send-code clicks to onClick,
 * so it expects the views to be bound already. The agreement checkbox has no listener, and its
 * state is read only when sending.
 */
package com.mimerix.junyu.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.aigestudio.wheelpicker.WheelPicker;
import com.mimerix.junyu.R;
import com.mimerix.junyu.common.BaseActivity;

import java.util.Arrays;
import java.util.List;

public class LoginActivity extends BaseActivity {

    CheckBox agreementCB;
    EditText phoneTV;
    TextView countryTV;
    Button cancelBtn;
    Button sendCodeBtn;

    @Override
    protected String initTitle() {
        return null;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_login;
    }


    @Override
    protected void initView() {
        cancelBtn = findViewById(R.id.login_cancel_btn);
        countryTV = findViewById(R.id.login_country_tv);
        sendCodeBtn = findViewById(R.id.login_send_code_btn);
        phoneTV = findViewById(R.id.login_phone_et);
        agreementCB = findViewById(R.id.login_agreement_checkbox);



    }

    @Override
    protected void initData() {
        super.initData();


    }

    @Override
    protected void initListener(){
        super.initListener();
        // The activity itself is the listener, and onClick dispatches by view id.
        cancelBtn.setOnClickListener(this);
        countryTV.setOnClickListener(this);
        sendCodeBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.login_cancel_btn) {
            finish();
        } else if (id == R.id.login_country_tv) {
            // The wheel layout is inflated without a parent on every tap, so each tap builds a new
            // picker and dialog.
            LayoutInflater inflater = LayoutInflater.from(mContext);
            View wheelView = inflater.inflate(R.layout.wheel_view, null, false);
            WheelPicker picker = wheelView.findViewById(R.id.dialog_wheelpicker);
            // The code list is fixed, and the picker opens on its first entry.
            List<String> countryCodes = Arrays.asList("+86", "+123", "+33");
            picker.setData(countryCodes);
            picker.setSelectedItemPosition(0);

            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle("请选择国家代码")
                    .setView(wheelView)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Log.d("LoginActivity", "Position:" + picker.getCurrentItemPosition());
                            // The wheel position indexes this same list. For example, position 2
                            // gives +33, which becomes the country field's text.
                            String selected = countryCodes.get(picker.getCurrentItemPosition());
                            countryTV.setText(selected);
                        }
                    }).show();
        }
        else if (id == R.id.login_send_code_btn) {

            // An empty message means the input is valid. The agreement check runs after the phone
            // check and overwrites its message, so when both fail only the agreement prompt is
            // shown.
            String msg = "";
            // Only emptiness is checked, not the number's format.
            if (phoneTV.getText().length() == 0) {
                msg = "请输入正确的电话号码";
            }
            if (!agreementCB.isChecked()) {
                msg = "请勾选使用协议";
            }

            if (msg.length() > 0) {
                showToast(msg);
                return;
            }
            Intent intent = new Intent(mContext, LoginCodeActivity.class);
            intent.putExtra("phoneNo", phoneTV.getText().toString());
            // The country is sent exactly as the field shows it. Until a code is picked, that is
            // whatever text the layout gives it.
            intent.putExtra("country", countryTV.getText().toString());
            mContext.startActivity(intent);
        }
    }

}
