/*
 * Base for presenters that hold their view only through a weak reference, so the view can be
 * collected while the presenter lives; getView then returns null.
 */
package com.mimerix.junyu.common;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * Class: BasePresenter基类.
 */
public abstract class BasePresenter<T> {

    private Reference<T> mViewRef;

    /**
     * BasePresenter构造方法
     * <p>
     * 用WeakReference弱引用持有对View的引用
     *
     * @param view 绑定的对象
     */
    public BasePresenter(T view) {
        mViewRef = new WeakReference<T>(view);
    }

    /**
     * 获取View
     *
     * @return
     */
    protected T getView() {
        if (mViewRef == null) return null;
        return mViewRef.get();
    }

    /**
     * 判断View是否存在
     *
     * @return
     */
    public boolean isViewAttached() {
        return mViewRef != null && mViewRef.get() != null;
    }

    /**
     * Fragment销毁的时候请务必调用此方法，弱引用并没办法阻止
     * 内存泄露，没有View（Activity、Fragment）存在的情况下，就不需要回调
     */
    public void destory() {
        // After this call, getView returns null and isViewAttached returns false; calling it again
        // does nothing.
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }
    }
}
