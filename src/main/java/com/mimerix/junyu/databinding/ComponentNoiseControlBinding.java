/*
 * Holds the noise-mode GridView of the component_noise_control layout as a typed field, and
 * creates that holder either by inflating the layout or by wrapping an existing root. The
 * overloads without a component forward to deprecated ones with the default component, and those
 * pass the layout id to ViewDataBinding, which builds the binding for it and fills the field
 * through the protected constructor.
 */
package com.mimerix.junyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mimerix.junyu.R;

/**
 * Binding for R.layout.component_noise_control. It holds the grid of noise modes by reference and
 * declares no bindable variables; HomeFragment gives the grid its adapter.
 */
public abstract class ComponentNoiseControlBinding extends ViewDataBinding {
  @NonNull
  public final GridView gvNoiseControl;

  /**
   * ComponentNoiseControlBindingImpl passes 0 for _localFieldCount and gives the grid from its
   * mapped slot 1.
   */
  protected ComponentNoiseControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GridView gvNoiseControl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gvNoiseControl = gvNoiseControl;
  }

  @NonNull
  public static ComponentNoiseControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentNoiseControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing a parent with attachToRoot false only borrows its layout parameters; true also adds
    // the root to it.
    return ViewDataBinding.<ComponentNoiseControlBinding>inflateInternal(inflater, R.layout.component_noise_control, root, attachToRoot, component);
  }

  @NonNull
  public static ComponentNoiseControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentNoiseControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The result has no parent, so the caller must add its root to a container.
    return ViewDataBinding.<ComponentNoiseControlBinding>inflateInternal(inflater, R.layout.component_noise_control, null, false, component);
  }

  /**
   * Reuses a tree that is already inflated, such as one reached through an include.
   */
  public static ComponentNoiseControlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComponentNoiseControlBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an inflated component_noise_control layout.
    return (ComponentNoiseControlBinding)bind(component, view, R.layout.component_noise_control);
  }
}
