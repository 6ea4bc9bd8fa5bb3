/*
 * Base activity that wraps each subclass layout in a shared shell with a title bar, a back area
 * and a right-hand button. onCreate turns on the immersive status bar and registers the activity
 * with ActivityUtil. When setLayoutResourceID is nonzero, it then builds the shell and inflates
 * the subclass layout into it through data binding. After that it calls initView, initData and
 * initListener in that order. onDestroy removes the activity from ActivityUtil again. The class
 * also offers toast, progress-dialog, navigation and debounced-click helpers.
 */
package com.mimerix.junyu.common;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mimerix.junyu.R;
import com.mimerix.junyu.util.ActivityUtil;
import com.mimerix.junyu.util.StatusBarUtil;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    protected final String TAG = getClass().getSimpleName();
    public Context mContext;
    public ViewDataBinding binding;
    LinearLayout llBack;
    TextView tvTitleBase;
    FrameLayout frameLayout;//用来帮助填充内容的，那个应该是他的子类布局
    LinearLayout rlTitle;
    public Button btnRightBase;
    LinearLayout llRightBase;
    private ProgressDialog progressdialog;
    /**
     * Read inside onCreate, so a subclass must set it to false before super.onCreate runs (for
     * example in a field initializer) for the back area to be hidden and left without a click
     * handler.
     */
    public boolean isHaveBack = true;

    /*----------需要实现的抽象方法----------*/

    /**
     * 设置布局
     */
    protected abstract int setLayoutResourceID();

    /**
     * 设置标题
     */
    protected abstract String initTitle();

    /**
     * 初始化View
     */
    protected abstract void initView();

    /**
     * 初始化数据
     */
    protected void initData() {
    }

    protected void init(Bundle savedInstanceState) {

    }


    /**
     * 初始化点击事件
     */
    protected void initListener() {
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtil.setImmersiveStateBar(getWindow(), true);

        mContext = this;
        ActivityUtil.getInstance().addActivity(this);

        // A layout id of 0 skips the shell: no content view is set here, the base view fields and
        // binding stay null, and the subclass must call setContentView itself in initView.
        if (setLayoutResourceID() != 0) {
            setContentView(R.layout.activity_base);
            initBaseView();
        }

        // Runs after the content is inflated, so initView and the later hooks can already use
        // binding.
        initView();
        initData();
        initListener();
    }

    /**
     * 基本的View
     */
    private void initBaseView() {
        llBack = findViewById(R.id.ll_back_base);
        tvTitleBase = findViewById(R.id.tv_title_base);
        frameLayout = findViewById(R.id.fl_base_content);
        rlTitle = findViewById(R.id.rl_title_base);
        btnRightBase = findViewById(R.id.btn_right_base);
        llRightBase = findViewById(R.id.ll_right_base);
        // initTitle is called twice here; a null title hides the whole title bar, while an empty
        // string keeps the bar visible with no text.
        if (initTitle() != null) {
            tvTitleBase.setText(initTitle());
        } else {
            rlTitle.setVisibility(View.GONE);
        }

        if (isHaveBack) {
            llBack.setVisibility(View.VISIBLE);
            llBack.setOnClickListener(view -> finish());
        } else {
            llBack.setVisibility(View.GONE);
        }

        btnRightBase.setOnClickListener(view -> rightBtnClickListener());
        //填充内容
        binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), setLayoutResourceID(), frameLayout, false);
        // Inflated with attachToParent false and then added by hand, so binding.getRoot() is the
        // subclass's own root view inside the frame.
        frameLayout.addView(binding.getRoot());
    }


    //右边按钮的点击事件留给子类去处理
    protected void rightBtnClickListener() {

    }

    /**
     * Needs the shell to exist, meaning a nonzero layout id and onCreate already run; a resource
     * of 0 leaves the right area as it was.
     */
    public void setRightBtnResource(int resource) {
        if (resource != 0) {
            llRightBase.setVisibility(View.VISIBLE);
            btnRightBase.setBackground(ContextCompat.getDrawable(mContext, resource));
        }
    }


    @Override
    public void onClick(View view) {

    }


    public void showToast(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * One dialog is created lazily and reused; each call resets the fixed title and the given
     * message before showing it again.
     */
    public void showProgress(String message) {
        if (progressdialog == null) {
            progressdialog = new ProgressDialog(mContext);
        }
        progressdialog.setTitle("请等待...");
        progressdialog.setMessage(message);
        progressdialog.show();
    }

    protected void dismissProgress() {
        if (progressdialog != null) {
            progressdialog.dismiss();
        }
    }

    protected void jumpToActivity(Class<?> cls) {
        startActivity(new Intent(mContext, cls));
    }

    /**
     * Drops clicks that come sooner than MIN_CLICK_DELAY_TIME after the last accepted one. For
     * example, after a click accepted at 5000 ms, a click at 5400 is ignored and one at 6000
     * passes. lastClickTime starts at 0, so the first click passes. As an inner class, each
     * instance needs an enclosing BaseActivity.
     */
    public abstract class OnSingleClickListener implements View.OnClickListener {
        /**
         * 最短 click 间隔时间
         */
        private static final int MIN_CLICK_DELAY_TIME = 1000;

        private long lastClickTime;

        @Override
        public void onClick(View v) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
                lastClickTime = currentTime;
                onSingleClick(v);
            }
        }

        public abstract void onSingleClick(View v);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the addActivity call in onCreate.
        ActivityUtil.getInstance().removeActivity(this);
    }
}
