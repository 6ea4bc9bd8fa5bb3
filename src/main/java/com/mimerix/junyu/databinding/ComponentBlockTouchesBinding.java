/*
 * Binding for the component_block_touches layout that exposes no child views and no variables. It
 * only ties a root view to that layout, so the layout can be inflated or bound like the others.
 * Each overload passes R.layout.component_block_touches to ViewDataBinding. When no component is
 * given, DataBindingUtil's default is used.
 */
package com.mimerix.junyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mimerix.junyu.R;

@SuppressWarnings("unused")
public abstract class ComponentBlockTouchesBinding extends ViewDataBinding {
  /**
   * Only forwards to ViewDataBinding, since there are no view fields to assign.
   */
  protected ComponentBlockTouchesBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ComponentBlockTouchesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ComponentBlockTouchesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root. With false it stays detached, though root
    // can still supply layout params.
    return ViewDataBinding.<ComponentBlockTouchesBinding>inflateInternal(inflater, R.layout.component_block_touches, root, attachToRoot, component);
  }

  @NonNull
  public static ComponentBlockTouchesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ComponentBlockTouchesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent, so the returned view is unattached.
    return ViewDataBinding.<ComponentBlockTouchesBinding>inflateInternal(inflater, R.layout.component_block_touches, null, false, component);
  }

  public static ComponentBlockTouchesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComponentBlockTouchesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from component_block_touches.
    return (ComponentBlockTouchesBinding)bind(component, view, R.layout.component_block_touches);
  }
}
