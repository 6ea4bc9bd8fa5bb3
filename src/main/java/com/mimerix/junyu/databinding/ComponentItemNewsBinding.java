/*
 * Gives typed access to the text and image views of component_item_news. Every inflate overload
 * reaches inflateInternal with that layout id, and bind reaches the base class's bind. The
 * concrete subclass finds both views and passes them up to the constructor, which only stores
 * them. The binding holds no variables and no dirty state of its own.
 */
package com.mimerix.junyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textview.MaterialTextView;
import com.mimerix.junyu.R;

/**
 * Typed view holder for R.layout.component_item_news: a product image and its text. It declares
 * no bindable variables; SingleNewsAdapter fills both views itself.
 */
public abstract class ComponentItemNewsBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView newsBody;

  @NonNull
  public final SimpleDraweeView newsImage;

  /**
   * The text view comes before the image. ComponentItemNewsBindingImpl passes slot 2 here, then
   * slot 1.
   */
  protected ComponentItemNewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView newsBody, SimpleDraweeView newsImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.newsBody = newsBody;
    this.newsImage = newsImage;
  }

  /**
   * Each overload without a component gets DataBindingUtil's default component and hands it to its
   * deprecated twin, so both paths inflate alike.
   */
  @NonNull
  public static ComponentItemNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentItemNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ComponentItemNewsBinding>inflateInternal(inflater, R.layout.component_item_news, root, attachToRoot, component);
  }

  @NonNull
  public static ComponentItemNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentItemNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the new view detached. The caller must add it
    // to a parent.
    return ViewDataBinding.<ComponentItemNewsBinding>inflateInternal(inflater, R.layout.component_item_news, null, false, component);
  }

  public static ComponentItemNewsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A view from another layout fails the cast below with a ClassCastException.
   */
  @Deprecated
  public static ComponentItemNewsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an inflated component_item_news layout.
    return (ComponentItemNewsBinding)bind(component, view, R.layout.component_item_news);
  }
}
