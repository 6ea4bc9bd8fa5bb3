/*
 * Binding for the fragment_mine layout that exposes its two RecyclerViews, devicesList and
 * mineList, as final fields. The inflate overloads build the tree from the layout, and bind
 * attaches to an existing one. The overloads without a component use DataBindingUtil's default
 * component and forward to the deprecated overloads. Neither list receives an adapter or layout
 * manager here, so the caller sets those up after inflation.
 */
package com.mimerix.junyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mimerix.junyu.R;

public abstract class FragmentMineBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView devicesList;

  @NonNull
  public final RecyclerView mineList;

  protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView devicesList, RecyclerView mineList) {
    // _localFieldCount is passed through to ViewDataBinding. The two lists are stored in final
    // fields and are fixed for the life of the binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.devicesList = devicesList;
    this.mineList = mineList;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_mine, root, attachToRoot, component)
   *   instead.
   */
  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_mine and casts the binding. root and attachToRoot
    // behave as in LayoutInflater.inflate.
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_mine, null, false, component)
   *   instead.
   */
  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned root has no layout params from a parent and is not attached
    // until the caller adds it.
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, null, false, component);
  }

  public static FragmentMineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   *   instead.
   */
  @Deprecated
  public static FragmentMineBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is looked up from the view's tag together with R.layout.fragment_mine, so the
    // view must come from that layout.
    return (FragmentMineBinding)bind(component, view, R.layout.fragment_mine);
  }
}
