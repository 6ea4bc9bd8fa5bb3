/*
 * Wraps the activity_news_banner layout, whose image view is held in newsBanner. Inflate overloads
 * build the view tree through ViewDataBinding.inflateInternal, and bind overloads attach to a tree
 * that already exists. In both cases the overloads without a component argument forward
 * DataBindingUtil's default component to the overload that takes one.
 */
package com.mimerix.junyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mimerix.junyu.R;

public abstract class ActivityNewsBannerBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageView newsBanner;

  /**
   * The image view comes from the inflated tree and is kept in a final field, so it always refers
   * to the view from that inflation.
   */
  protected ActivityNewsBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView newsBanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.newsBanner = newsBanner;
  }

  @NonNull
  public static ActivityNewsBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated component-taking overload, passing the default component, so
    // callers can avoid the deprecated signature.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewsBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNewsBannerBinding>inflateInternal(inflater, R.layout.activity_news_banner, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewsBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewsBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityNewsBannerBinding>inflateInternal(inflater, R.layout.activity_news_banner, null, false, component);
  }

  public static ActivityNewsBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewsBannerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityNewsBannerBinding)bind(component, view, R.layout.activity_news_banner);
  }
}
