/*
 * Settings screen whose only handled control is the logout button: a tap opens a confirmation
 * dialog, confirming shows a toast and finishes this activity, and cancelling only dismisses the
 * dialog.
 */
package com.mimerix.junyu.mine;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import com.mimerix.junyu.R;
import com.mimerix.junyu.common.BaseActivity;

public class SettingActivity extends BaseActivity {
  Button logoutBtn;

  @Override
  protected void initView() {
    logoutBtn = findViewById(R.id.mine_logout_btn);
  }

  @Override
  protected void initListener() {
    super.initListener();
    // Routes the button to this activity's onClick override; logoutBtn is found in initView, which
    // has to run before this.
    logoutBtn.setOnClickListener(this);
  }


  @Override
  protected int setLayoutResourceID() {
    return R.layout.mine_setting;
  }

  @Override
  protected String initTitle() {
    return "设置";
  }

  @Override
  public void onClick(View v) {
    // The base handler runs first, then the view id is matched.
    super.onClick(v);
    switch (v.getId()){
      case R.id.mine_logout_btn:
        new AlertDialog.Builder(mContext).setTitle("提示").setMessage("您确定退出登录？")
                .setNegativeButton("取消",null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        showToast("退出成功");
                        finish();
                    }
                    })
                .show();

    }
  }

}
