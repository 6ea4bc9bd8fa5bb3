/*
 * Declares the binding for the component_touch_menu layout. It exposes a ConstraintLayout, a
 * forward icon and a result MaterialTextView as final fields, plus two bindable variables: an item
 * name and a click listener. The setters are abstract so the implementation can record which
 * variable changed and schedule a rebind, while the getters here only read the stored fields.
 * Instances are created through the inflate and bind factory methods, which route through
 * ViewDataBinding with the default or a given component.
 */
package com.mimerix.junyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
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

public abstract class ComponentTouchMenuBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout eqTitle;

  @NonNull
  public final AppCompatImageView iconForward;

  @NonNull
  public final MaterialTextView resultTouch;

  @Bindable
  protected String mItemName;

  /**
   * Exposed to the layout as BR.onClick. The implementation attaches it to eqTitle when it
   * rebinds.
   */
  @Bindable
  protected View.OnClickListener mOnClick;

  protected ComponentTouchMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout eqTitle, AppCompatImageView iconForward, MaterialTextView resultTouch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.eqTitle = eqTitle;
    this.iconForward = iconForward;
    this.resultTouch = resultTouch;
  }

  /**
   * Implementations store the value, mark it dirty and request a rebind. The displayed text
   * changes only when the pending bindings run.
   */
  public abstract void setItemName(@Nullable String ItemName);

  @Nullable
  public String getItemName() {
    // Returns the last value given to setItemName. This can differ from the text on screen until
    // the next binding pass has run.
    return mItemName;
  }

  public abstract void setOnClick(@Nullable View.OnClickListener OnClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    // Null until a listener has been set, or after null was set explicitly.
    return mOnClick;
  }

  @NonNull
  public static ComponentTouchMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.component_touch_menu, root, attachToRoot, component)
   *   instead.
   */
  @NonNull
  @Deprecated
  public static ComponentTouchMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.component_touch_menu and casts the binding. root and
    // attachToRoot behave as in LayoutInflater.inflate.
    return ViewDataBinding.<ComponentTouchMenuBinding>inflateInternal(inflater, R.layout.component_touch_menu, root, attachToRoot, component);
  }

  @NonNull
  public static ComponentTouchMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.component_touch_menu, null, false, component)
   *   instead.
   */
  @NonNull
  @Deprecated
  public static ComponentTouchMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller attaches the returned root and supplies its layout
    // params.
    return ViewDataBinding.<ComponentTouchMenuBinding>inflateInternal(inflater, R.layout.component_touch_menu, null, false, component);
  }

  public static ComponentTouchMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   *   instead.
   */
  @Deprecated
  public static ComponentTouchMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The view's tag must belong to component_touch_menu, because the binding is looked up from
    // that tag together with this layout id.
    return (ComponentTouchMenuBinding)bind(component, view, R.layout.component_touch_menu);
  }
}
