/*
 * Exposes the check mark, title and divider of the component_item_touch_menu layout as typed final
 * fields, and offers static factories that either inflate that layout or wrap a root that is
 * already inflated. Each overload without a component argument forwards to its deprecated twin
 * with DataBindingUtil.getDefaultComponent(). Those twins hand the layout id to ViewDataBinding,
 * which builds the binding for it and fills the fields through the protected constructor.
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

import com.google.android.material.textview.MaterialTextView;
import com.mimerix.junyu.R;

/**
 * Typed view holder for R.layout.component_item_touch_menu, one row of a function list: its title,
 * a check mark for the selected row and a divider. It declares no bindable variables.
 */
public abstract class ComponentItemTouchMenuBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView iconChecked;

  @NonNull
  public final MaterialTextView itemTitle;

  @NonNull
  public final View line;

  /**
   * Takes the views in field-name order. _localFieldCount sets how many observed fields
   * ViewDataBinding tracks; ComponentItemTouchMenuBindingImpl passes 0, since it observes nothing.
   */
  protected ComponentItemTouchMenuBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView iconChecked, MaterialTextView itemTitle, View line) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconChecked = iconChecked;
    this.itemTitle = itemTitle;
    this.line = line;
  }

  @NonNull
  public static ComponentItemTouchMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentItemTouchMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the new row is added to root; with false, root only supplies layout
    // parameters, as when a list adapter inflates rows.
    return ViewDataBinding.<ComponentItemTouchMenuBinding>inflateInternal(inflater, R.layout.component_item_touch_menu, root, attachToRoot, component);
  }

  @NonNull
  public static ComponentItemTouchMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentItemTouchMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root gets no layout parameters from a container and is left
    // unattached.
    return ViewDataBinding.<ComponentItemTouchMenuBinding>inflateInternal(inflater, R.layout.component_item_touch_menu, null, false, component);
  }

  /**
   * Wraps a view tree that is already inflated instead of inflating a new one.
   */
  public static ComponentItemTouchMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComponentItemTouchMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an inflated component_item_touch_menu layout.
    return (ComponentItemTouchMenuBinding)bind(component, view, R.layout.component_item_touch_menu);
  }
}
