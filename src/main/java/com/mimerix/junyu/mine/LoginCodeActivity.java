/*
 * Verification-code screen. It reads the phone number and country from the launching intent, wraps
 * them in a PhoneModel and starts a 60-second resend countdown right away. During the countdown
 * the resend label cannot be clicked and shows the remaining seconds in gray. When the countdown
 * ends the label turns blue and clickable, and tapping it starts the countdown again. initData
 * must create the timer before it calls requestSendCode.
 */
package com.mimerix.junyu.mine;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mimerix.junyu.R;
import com.mimerix.junyu.common.BaseActivity;

public class LoginCodeActivity extends BaseActivity {

    private CountDownTimer timer;
    private TextView countdownTV;
    private Button backBtn;
    private Button loginBtn;

    public PhoneModel phoneModel;

    @Override
    protected String initTitle() {
        return null;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_login_code;
    }

    @Override
    protected void initView() {
        backBtn = findViewById(R.id.login_back_btn);
        countdownTV = findViewById(R.id.login_countdown_tv);
        loginBtn = findViewById(R.id.login_code_btn);
    }

    @Override
    protected void initListener() {
        super.initListener();
        backBtn.setOnClickListener(this);
        countdownTV.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();

        // The timer runs 60,000 ms with a tick every 1,000 ms. The label shows whole seconds by
        // integer division, so 45,300 ms left reads 45.
        timer = new CountDownTimer(60000,1000) {
            @Override
            public void onTick(long l) {
                // Turning off clicks on every tick stops a second request during the countdown.
                countdownTV.setClickable(false);
                countdownTV.setText(l / 1000 + "秒后可重新获取");
                countdownTV.setTextColor(mContext.getResources().getColor(R.color.HB_Gray));
            }
            @Override
            public void onFinish() {
                countdownTV.setClickable(true);
                countdownTV.setText("重新获取验证码");
                countdownTV.setTextColor(mContext.getResources().getColor(R.color.HB_Blue));
            }
        };

        Intent intent = getIntent();
        String country = intent.getStringExtra("country");
        String phoneNo = intent.getStringExtra("phoneNo");

        // An extra the intent lacks comes back as null, and the model is built from it anyway.
        phoneModel = new PhoneModel(country, phoneNo);
        // The request is sent as soon as the screen opens, with no tap needed.
        requestSendCode();

    }

    @Override
    public void onClick(View view){
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.login_back_btn) {
            finish();
        } else if (id == R.id.login_countdown_tv) {
            requestSendCode();
        }
    }

    private void requestSendCode(){
        // Without a phone model, no countdown is started.
        if (phoneModel == null) {
            return ;
        }
        timer.start();
    }
}
