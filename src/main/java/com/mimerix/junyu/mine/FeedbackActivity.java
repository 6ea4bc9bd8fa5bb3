/*
 * Feedback screen that checks the form before it closes. At least one of the three problem
 * checkboxes must be ticked, and a phone number must be entered. The remark field is read by no
 * check.
 */
package com.mimerix.junyu.mine;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.mimerix.junyu.R;
import com.mimerix.junyu.common.BaseActivity;

public class FeedbackActivity extends BaseActivity {

    private CheckBox checkBox1;
    private CheckBox checkBox2;
    private CheckBox checkBox3;
    private TextView mark;
    private TextView phone;
    private Button confirm;

    @Override
    protected String initTitle() {
        return "意见反馈";
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_feedback;
    }


    @Override
    protected void initView() {
        checkBox1 = findViewById(R.id.mine_checkbox_1);
        checkBox2 = findViewById(R.id.mine_checkbox_2);
        checkBox3 = findViewById(R.id.mine_checkbox_3);
        mark = findViewById(R.id.mine_feedback_mark);
        phone = findViewById(R.id.mine_feedback_phone);
        confirm = findViewById(R.id.mine_feedback_btn);
        confirm.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                String msg = null;
                // The checkboxes are checked first. With nothing ticked and an empty phone field,
                // only the selection prompt appears.
                if (checkBox1.isChecked() == false && checkBox2.isChecked() == false && checkBox3.isChecked() == false) {
                    msg = "请选择问题";
                } else if (phone.getText().toString().length() == 0) {
                    msg = "请输入手机号码";
                }

                // A failed check shows a short toast and keeps the screen open. Otherwise the
                // activity simply finishes.
                if (msg != null) {
                    Toast.makeText(FeedbackActivity.this, msg, Toast.LENGTH_SHORT).show();
                    return;
                }
                finish();
            }
        });
    }
}
