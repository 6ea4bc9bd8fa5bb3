/*
 * Gives typed access to the touch_action_item layout: a Lottie animation view and a Material title
 * text view. The overloads without a component supply DataBindingUtil's default component and pass
 * R.layout.touch_action_item to inflateInternal or bind. The constructor only stores the two views
 * that a subclass finds and passes in.
 */
package com.mimerix.junyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;
import com.mimerix.junyu.R;

public abstract class TouchActionItemBinding extends ViewDataBinding {
  /**
   * LottieAnimationView plays Lottie animations; which animation plays, and when, is set by
   * whatever code uses this binding.
   */
  @NonNull
  public final LottieAnimationView animationView;

  /**
   * Title shown alongside the animation.
   */
  @NonNull
  public final MaterialTextView tapTitle;

  /**
   * The arguments are stored as given; they must be the views from this layout, in this order.
   */
  protected TouchActionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animationView, MaterialTextView tapTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationView = animationView;
    this.tapTitle = tapTitle;
  }

  @NonNull
  public static TouchActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default component, then the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TouchActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and does not receive the view;
    // with true, the view is added to root.
    return ViewDataBinding.<TouchActionItemBinding>inflateInternal(inflater, R.layout.touch_action_item, root, attachToRoot, component);
  }

  @NonNull
  public static TouchActionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TouchActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the item's root layout parameters are not resolved, for example before an
    // adapter adds it to a list.
    return ViewDataBinding.<TouchActionItemBinding>inflateInternal(inflater, R.layout.touch_action_item, null, false, component);
  }

  public static TouchActionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TouchActionItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing touch_action_item view and casts the result to this type.
    return (TouchActionItemBinding)bind(component, view, R.layout.touch_action_item);
  }
}
