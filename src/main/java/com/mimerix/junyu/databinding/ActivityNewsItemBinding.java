/*
 * Declares the binding type for the activity_news_item layout, exposing its WebView as web. The
 * inflate overloads create the tree through ViewDataBinding.inflateInternal, and the bind
 * overloads cast the binding made for an existing tree. Because this class is abstract, the object
 * returned by either path is a subclass that passes the WebView into the protected constructor.
 */
package com.mimerix.junyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mimerix.junyu.R;

public abstract class ActivityNewsItemBinding extends ViewDataBinding {

  @NonNull
  public final WebView web;

  protected ActivityNewsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView web) {
    super(_bindingComponent, _root, _localFieldCount);
    this.web = web;
  }

  @NonNull
  public static ActivityNewsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; then attachToRoot has no effect and the WebView is returned without a
    // parent.
    return ViewDataBinding.<ActivityNewsItemBinding>inflateInternal(inflater, R.layout.activity_news_item, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityNewsItemBinding>inflateInternal(inflater, R.layout.activity_news_item, null, false, component);
  }

  public static ActivityNewsItemBinding bind(@NonNull View view) {
    // The view must come from activity_news_item, since ViewDataBinding.bind uses that layout id
    // to choose the binding to create.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewsItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityNewsItemBinding)bind(component, view, R.layout.activity_news_item);
  }
}
