/*
 * Gives typed access to the view_unconnected_device_1 layout: a RelativeLayout container with a
 * title, a remark text and a connect button, used for the no-device state. The factories without a
 * component supply DataBindingUtil's default component and pass R.layout.view_unconnected_device_1
 * to inflateInternal or bind. The constructor stores the four view references a subclass passes
 * in.
 */
package com.mimerix.junyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mimerix.junyu.R;

public abstract class ViewUnconnectedDevice1Binding extends ViewDataBinding {
  /**
   * TextView used as the connect button; the click handler is attached outside this binding.
   */
  @NonNull
  public final TextView btnConnectBlue;

  /**
   * Container for the whole no-device block.
   */
  @NonNull
  public final RelativeLayout rlNoDevice;

  /**
   * The remark and title TextViews are exposed separately so each can be given its own text.
   */
  @NonNull
  public final TextView tvNoDeviceRemark;

  @NonNull
  public final TextView tvNoDeviceTitle;

  /**
   * Two parameters share the type TextView with btnConnectBlue, so their order matters; a swap
   * would still compile.
   */
  protected ViewUnconnectedDevice1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnConnectBlue, RelativeLayout rlNoDevice, TextView tvNoDeviceRemark,
      TextView tvNoDeviceTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConnectBlue = btnConnectBlue;
    this.rlNoDevice = rlNoDevice;
    this.tvNoDeviceRemark = tvNoDeviceRemark;
    this.tvNoDeviceTitle = tvNoDeviceTitle;
  }

  @NonNull
  public static ViewUnconnectedDevice1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default component, then the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewUnconnectedDevice1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and does not receive the view.
    return ViewDataBinding.<ViewUnconnectedDevice1Binding>inflateInternal(inflater, R.layout.view_unconnected_device_1, root, attachToRoot, component);
  }

  @NonNull
  public static ViewUnconnectedDevice1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewUnconnectedDevice1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root's layout parameters are not resolved against one.
    return ViewDataBinding.<ViewUnconnectedDevice1Binding>inflateInternal(inflater, R.layout.view_unconnected_device_1, null, false, component);
  }

  public static ViewUnconnectedDevice1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewUnconnectedDevice1Binding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from view_unconnected_device_1 and casts the result to this
    // type.
    return (ViewUnconnectedDevice1Binding)bind(component, view, R.layout.view_unconnected_device_1);
  }
}
