/*
 * Gives typed access to the views of the fragment_news layout and builds instances of it, either
 * by inflating that layout or by attaching to a view already inflated from it. The overloads
 * without a component supply DataBindingUtil's default component and hand off to the forms that
 * pass R.layout.fragment_news to ViewDataBinding's inflateInternal or bind. The constructor only
 * stores the view references it is given, so the subclass must find those views before calling it.
 */
package com.mimerix.junyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mimerix.junyu.R;
import com.mimerix.junyu.widget.FillGridView;
import com.mimerix.junyu.widget.FillRecyclerView;

/**
 * Abstract, so callers get a subclass instance, such as FragmentNewsBindingImpl, from the static
 * factories.
 */
public abstract class FragmentNewsBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnRetry;

  @NonNull
  public final ScrollView content;

  @NonNull
  public final FillGridView gvGoods;

  @NonNull
  public final GridView gvGoodsClass;

  @NonNull
  public final LinearLayout llError;

  /**
   * Nested binding for the included header layout, not a plain view; its own fields reach the
   * header's children.
   */
  @NonNull
  public final NewsItemHeaderBinding newsBanner;

  @NonNull
  public final FillRecyclerView newsList;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks;
   * FragmentNewsBindingImpl passes 1 for newsBanner.
   */
  protected FragmentNewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnRetry, ScrollView content, FillGridView gvGoods, GridView gvGoodsClass,
      LinearLayout llError, NewsItemHeaderBinding newsBanner, FillRecyclerView newsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRetry = btnRetry;
    this.content = content;
    this.gvGoods = gvGoods;
    this.gvGoodsClass = gvGoodsClass;
    this.llError = llError;
    this.newsBanner = newsBanner;
    this.newsList = newsList;
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so callers that have none reach the same inflation path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it, following LayoutInflater's rules.
    return ViewDataBinding.<FragmentNewsBinding>inflateInternal(inflater, R.layout.fragment_news, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the inflated view has no parent and its root layout
    // parameters are not resolved against one.
    return ViewDataBinding.<FragmentNewsBinding>inflateInternal(inflater, R.layout.fragment_news, null, false, component);
  }

  public static FragmentNewsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNewsBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that already exists instead of inflating a new one; the result is cast to this
    // type.
    return (FragmentNewsBinding)bind(component, view, R.layout.fragment_news);
  }
}
