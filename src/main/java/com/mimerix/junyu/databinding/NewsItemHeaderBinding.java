/*
 * Gives typed access to the news_item_header layout: a Banner carousel and a title text view.
 * FragmentNewsBinding holds an instance of this type as its newsBanner field and forwards
 * invalidation, lifecycle owner and rebinds to it. The factories without a component supply
 * DataBindingUtil's default component and pass R.layout.news_item_header to inflateInternal or
 * bind.
 */
package com.mimerix.junyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.mimerix.junyu.R;
import com.youth.banner.Banner;

public abstract class NewsItemHeaderBinding extends ViewDataBinding {
  /**
   * Carousel view from the com.youth.banner library; its data and adapter are set outside this
   * binding.
   */
  @NonNull
  public final Banner banner;

  /**
   * Material Components text view for the header title.
   */
  @NonNull
  public final MaterialTextView discoverTitle;

  /**
   * The stored references come from the subclass, which locates the two views before calling this.
   */
  protected NewsItemHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner banner, MaterialTextView discoverTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.discoverTitle = discoverTitle;
  }

  @NonNull
  public static NewsItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default component, then the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewsItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and does not receive the view.
    return ViewDataBinding.<NewsItemHeaderBinding>inflateInternal(inflater, R.layout.news_item_header, root, attachToRoot, component);
  }

  @NonNull
  public static NewsItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewsItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false, so the new view has no parent to resolve its layout parameters against.
    return ViewDataBinding.<NewsItemHeaderBinding>inflateInternal(inflater, R.layout.news_item_header, null, false, component);
  }

  public static NewsItemHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewsItemHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already-inflated header view, the same way an enclosing binding reaches an included
    // layout, then casts the result.
    return (NewsItemHeaderBinding)bind(component, view, R.layout.news_item_header);
  }
}
