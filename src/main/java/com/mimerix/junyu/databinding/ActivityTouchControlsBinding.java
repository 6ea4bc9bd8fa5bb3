/*
 * Describes the activity_touch_controls screen: two Material text views plus four nested bindings
 * for included component layouts. These are one block-touches panel, one actions panel and two
 * touch menus that share the ComponentTouchMenuBinding type. Static inflate and bind overloads
 * resolve to ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id, using
 * DataBindingUtil's default component when none is given.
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

public abstract class ActivityTouchControlsBinding extends ViewDataBinding {

  @NonNull
  public final MaterialTextView actionTitle;

  /**
   * This is a nested binding rather than a view, so callers reach the included layout's own views
   * through it.
   */
  @NonNull
  public final ComponentBlockTouchesBinding blockTouches;

  @NonNull
  public final ComponentActionsBinding touchActions;

  @NonNull
  public final MaterialTextView touchAndHold;

  /**
   * touchLeft and touchRight are separate instances of the same binding type, each over its own
   * included copy of the layout.
   */
  @NonNull
  public final ComponentTouchMenuBinding touchLeft;

  @NonNull
  public final ComponentTouchMenuBinding touchRight;

  /**
   * _localFieldCount lets ViewDataBinding reserve listener slots; the implementing subclass uses
   * them to observe the four nested bindings.
   */
  protected ActivityTouchControlsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView actionTitle, ComponentBlockTouchesBinding blockTouches,
      ComponentActionsBinding touchActions, MaterialTextView touchAndHold,
      ComponentTouchMenuBinding touchLeft, ComponentTouchMenuBinding touchRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionTitle = actionTitle;
    this.blockTouches = blockTouches;
    this.touchActions = touchActions;
    this.touchAndHold = touchAndHold;
    this.touchLeft = touchLeft;
    this.touchRight = touchRight;
  }

  @NonNull
  public static ActivityTouchControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTouchControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTouchControlsBinding>inflateInternal(inflater, R.layout.activity_touch_controls, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTouchControlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTouchControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached root, since no parent is given and attachToRoot is false.
    return ViewDataBinding.<ActivityTouchControlsBinding>inflateInternal(inflater, R.layout.activity_touch_controls, null, false, component);
  }

  public static ActivityTouchControlsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTouchControlsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTouchControlsBinding)bind(component, view, R.layout.activity_touch_controls);
  }
}
