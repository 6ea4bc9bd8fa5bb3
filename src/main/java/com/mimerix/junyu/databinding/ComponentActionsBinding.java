/*
 * Binding for the component_actions layout that holds a ViewPager2 and a CircleIndicator3 and has
 * no bindable variables. It only gives typed access to those two views. Each inflate and bind
 * overload passes R.layout.component_actions to ViewDataBinding. Overloads without a component
 * argument pass DataBindingUtil's default component instead.
 */
package com.mimerix.junyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import me.relex.circleindicator.CircleIndicator3;
import com.mimerix.junyu.R;

@SuppressWarnings("unused")
public abstract class ComponentActionsBinding extends ViewDataBinding {
  @NonNull
  public final CircleIndicator3 indicator;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * _localFieldCount is passed up unchanged, and both views are final and assigned once here.
   */
  protected ComponentActionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleIndicator3 indicator, ViewPager2 viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indicator = indicator;
    this.viewpager = viewpager;
  }

  @NonNull
  public static ComponentActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default DataBindingComponent from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ComponentActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root. With false it stays detached.
    return ViewDataBinding.<ComponentActionsBinding>inflateInternal(inflater, R.layout.component_actions, root, attachToRoot, component);
  }

  @NonNull
  public static ComponentActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ComponentActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and attachToRoot is false, so the inflated root comes back unattached.
    return ViewDataBinding.<ComponentActionsBinding>inflateInternal(inflater, R.layout.component_actions, null, false, component);
  }

  public static ComponentActionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComponentActionsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from component_actions.
    return (ComponentActionsBinding)bind(component, view, R.layout.component_actions);
  }
}
