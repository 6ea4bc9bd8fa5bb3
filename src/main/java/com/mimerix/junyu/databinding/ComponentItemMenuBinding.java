/*
 * Abstract binding for the component_item_menu layout. It holds a ConstraintLayout, two
 * AppCompatImageViews, a MaterialTextView and a plain View, plus three bindable values: a click
 * listener, a Drawable and a name string. The setters are abstract, so the subclass decides how
 * each value reaches the views. The getters return the stored fields. Each inflate and bind
 * overload passes R.layout.component_item_menu to ViewDataBinding, using DataBindingUtil's default
 * component when none is given.
 */
package com.mimerix.junyu.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.mimerix.junyu.R;

@SuppressWarnings("unused")
public abstract class ComponentItemMenuBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout eqTitle;

  @NonNull
  public final AppCompatImageView iconForward;

  @NonNull
  public final AppCompatImageView itemIconLeft;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final View vRed;

  /**
   * setOnClick in the subclass writes this. getOnClick returns whatever was last stored, which is
   * null before any call.
   */
  @Bindable
  protected OnClickListener mOnClick;

  /**
   * The subclass setter stores this, and getLeftIcon reads it back. It is null until set.
   */
  @Bindable
  protected Drawable mLeftIcon;

  /**
   * Holds the last string passed to setItemName and is null until set.
   */
  @Bindable
  protected String mItemName;

  /**
   * Five views arrive already resolved. As final fields they cannot be swapped after construction.
   */
  protected ComponentItemMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout eqTitle, AppCompatImageView iconForward, AppCompatImageView itemIconLeft,
      MaterialTextView tvTitle, View vRed) {
    super(_bindingComponent, _root, _localFieldCount);
    this.eqTitle = eqTitle;
    this.iconForward = iconForward;
    this.itemIconLeft = itemIconLeft;
    this.tvTitle = tvTitle;
    this.vRed = vRed;
  }

  public abstract void setOnClick(@Nullable OnClickListener OnClick);

  @Nullable
  public OnClickListener getOnClick() {
    return mOnClick;
  }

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
  public static ComponentItemMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default DataBindingComponent from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ComponentItemMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root. With false it stays detached.
    return ViewDataBinding.<ComponentItemMenuBinding>inflateInternal(inflater, R.layout.component_item_menu, root, attachToRoot, component);
  }

  @NonNull
  public static ComponentItemMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ComponentItemMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and attachToRoot is false, so the inflated root comes back unattached.
    return ViewDataBinding.<ComponentItemMenuBinding>inflateInternal(inflater, R.layout.component_item_menu, null, false, component);
  }

  public static ComponentItemMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComponentItemMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from component_item_menu.
    return (ComponentItemMenuBinding)bind(component, view, R.layout.component_item_menu);
  }
}
