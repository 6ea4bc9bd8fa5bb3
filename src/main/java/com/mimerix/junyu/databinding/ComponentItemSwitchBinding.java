package com.mimerix.junyu.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.mimerix.junyu.R;

/**
 * Binding for R.layout.component_item_switch: a menu row whose right end is a switch. A left
 * drawable and an item name are held as variables; the switch is driven by the caller.
 */
public abstract class ComponentItemSwitchBinding extends ViewDataBinding {
  @NonNull
  public final SwitchMaterial iconForward;

  @Bindable
  protected Drawable mLeftIcon;

  @Bindable
  protected String mItemName;

  protected ComponentItemSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchMaterial iconForward) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconForward = iconForward;
  }

  /**
   * An implementation must store the value in mLeftIcon, or getLeftIcon returns a stale value.
   */
  public abstract void setLeftIcon(@Nullable Drawable LeftIcon);

  @Nullable
  public Drawable getLeftIcon() {
    return mLeftIcon;
  }

  public abstract void setItemName(@Nullable String ItemName);

  @Nullable
  public String getItemName() {
    return mItemName;
  }

  @NonNull
  public static ComponentItemSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentItemSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ComponentItemSwitchBinding>inflateInternal(inflater, R.layout.component_item_switch, root, attachToRoot, component);
  }

  @NonNull
  public static ComponentItemSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentItemSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ComponentItemSwitchBinding>inflateInternal(inflater, R.layout.component_item_switch, null, false, component);
  }

  public static ComponentItemSwitchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComponentItemSwitchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an inflated component_item_switch layout.
    return (ComponentItemSwitchBinding)bind(component, view, R.layout.component_item_switch);
  }
}
