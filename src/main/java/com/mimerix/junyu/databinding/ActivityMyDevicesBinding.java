/*
 * Binds the activity_my_devices layout, giving code a RecyclerView for the device list and a
 * Material text view for the title. The static inflate and bind overloads differ only in whether a
 * parent, an attach flag or a binding component is given. The shortest forms fill in
 * DataBindingUtil's default component and fall through to inflateInternal or ViewDataBinding.bind
 * with R.layout.activity_my_devices.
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

import com.google.android.material.textview.MaterialTextView;
import com.mimerix.junyu.R;

public abstract class ActivityMyDevicesBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView myDevicesList;

  @NonNull
  public final MaterialTextView tvTitle;

  /**
   * Subclasses pass the two views found in the inflated tree; both fields are final, so they are
   * stored once and never reassigned.
   */
  protected ActivityMyDevicesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView myDevicesList, MaterialTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myDevicesList = myDevicesList;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityMyDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyDevicesBinding>inflateInternal(inflater, R.layout.activity_my_devices, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMyDevicesBinding>inflateInternal(inflater, R.layout.activity_my_devices, null, false, component);
  }

  public static ActivityMyDevicesBinding bind(@NonNull View view) {
    // Use this when the layout was inflated elsewhere, for example by setContentView. It returns a
    // binding over the existing views instead of creating new ones.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyDevicesBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMyDevicesBinding)bind(component, view, R.layout.activity_my_devices);
  }
}
