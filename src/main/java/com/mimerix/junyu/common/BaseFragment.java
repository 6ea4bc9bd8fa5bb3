/*
 * Base fragment that keeps one data-bound view for its whole life and adds lazy loading on top of
 * onResume. onAttach caches the host activity, and onCreateView inflates the layout only once,
 * reusing that root on later view creations. onViewCreated then runs findViewById, setViewData and
 * setClickEvent in that order. On each resume of a visible fragment, lazyInit runs the first time
 * and onShowAgain runs after that. The hidden flag comes from onHiddenChanged, and onDestroyView
 * resets the loaded flag.
 */
package com.mimerix.junyu.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment 基础类
 * <p>
 * 描述: 所有Fragment集成该Fragment,进行对Fragment基础操作 .
 */

public abstract class BaseFragment extends Fragment {
    private static String TAG = "BaseFragment"; //TAG
    protected AppCompatActivity mActivity; //activity
    /**
     * Reset in onDestroyView, so lazyInit runs again the first time a recreated view is resumed.
     */
    private boolean isLoaded = false; // 表示fragment是否被加载过
    /**
     * Updated only through onHiddenChanged; it starts false, so a fragment that was never hidden
     * counts as visible.
     */
    private boolean isHidden = false; // 表示 Fragment 是否是隐藏的状态

    private ViewDataBinding binding;

    //fragment被隐藏或者展示了都会回调该方法
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden = hidden;
    }

    //onResume在整个Fragment生命周期中最多将被调用N次
    @Override
    public void onResume() {
        super.onResume();

        // 第二次以及以后显示fragment时都会执行 onShowAgain,第一次显示Fragment时不会执行
        if (isLoaded && !isHidden) {
            onShowAgain();
        }

        // 第一次显示时执行
        if (!isLoaded && !isHidden) {
            isLoaded = true;
            lazyInit();
        }
    }

    // first show lazyInit 懒加载方法
    public void lazyInit() {

    }

    // second show fragment
    public void onShowAgain() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isLoaded = false;
        EventBus.getDefault().unregister(this);
    }

    /**
     * 如果是作为activity中的一个Fragment被加入，该方法接收一个activity参数，并且Activity被加入后
     * 会fragment中保存一个Activity的引用（这样fragment就不需要再多次调用getActivity的方法），
     * 如果必须重写该方法，请始终调用它的super方法
     */
    @Override

    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an AppCompatActivity, or this cast throws ClassCastException.
        mActivity = (AppCompatActivity) context;
    }

    /**
     * 只有在fragment第一次被创建的时候该方法才被调用，该方法用于进行一些初始化（但不包括Views的初始化）。
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 创建fragment布局中的views，设置fragment和布局的交互(如：监听器)。被创建时会传入一个布局创建视图的
     * LayoutInflater，如果fragment是从xml中重建出来的，还会有一个AttributeSet类型的参数，该参数描述了
     * 标记中出现的属性。该methods的实现可以在xml文件中通过引用一个布局文件来创建一个view的层次结构。
     * 参数：
     * （1） LayoutInflater: 可以用于尝试创建fragment的UI。
     * （2） ViewGroup: 布局的parent可以用来生成LayoutParams属性。如果这个fragment需要attach到parent,
     * 至少他的onActivityCreated被调用之前就这样做。
     * （3） Bundle: 该fragment前一次重建时的保存状态
     * 返回值：
     * 返回该fragment的view层次的root的view，如果没有UI该methods也可以直接返回null
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The binding outlives the view: it is inflated and handed to initDadaBinding only once,
        // and later calls return the same root view.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, setLayoutId(), container, false);
            initDadaBinding(binding);
        } else {
            //说明已经加载过了view了,把已经添加的view从original parent中移除掉
            ViewGroup parent = (ViewGroup) binding.getRoot().getParent();
            if (parent != null) {
                parent.removeView(binding.getRoot());
            }
        }
        return binding.getRoot();
    }

    /**
     * 确保view hierarchy已经存在  fragment的view  而在OnCreate方法中还不行
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs on every view creation, including ones that reuse the cached root, so these three
        // hooks see the same view objects again.
        findViewById(view);//寻找所需要的view
        setViewData(view);//根据需求操控view
        setClickEvent(view);//设置点击事件
    }

    /**
     * 设置布局文件id
     *
     * @return
     */
    public abstract int setLayoutId();


    /**
     * 绑定数据
     *
     * @param binding
     */
    public abstract void initDadaBinding(ViewDataBinding binding);

    /**
     * find view
     *
     * @param view
     */
    public abstract void findViewById(View view);

    /**
     * 操作view
     *
     * @param view
     */
    public abstract void setViewData(View view);

    /**
     * 操作事件
     *
     * @param view
     */
    public abstract void setClickEvent(View view);

    /**
     * show Toast
     *
     * @param text
     */
    public void showToast(String text) {
        // Null or empty text is ignored; the toast uses the activity cached in onAttach as its
        // context.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        android.widget.Toast.makeText(mActivity, text, android.widget.Toast.LENGTH_SHORT).show();
    }

    /**
     * open activity by {@param cls}
     *
     * @param cls
     */
    protected void gotoActivity(Class<?> cls) {
        startActivity(new Intent(mActivity, cls));
    }


    /**
     * 权限申请结果回调，默认不做处理
     *
     * @param requestCode   请求码
     * @param permissions   请求的权限（数组）
     * @param grantResults  对应请求的权限的请求结果（数组）
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    //和Activity对应，重写onActivityResult()
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

}
