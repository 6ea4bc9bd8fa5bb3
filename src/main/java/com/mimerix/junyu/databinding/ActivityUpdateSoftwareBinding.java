/*
 * Abstract data binding for the activity_update_software layout. It holds four TextViews from that
 * layout and three bindable strings: MAC address, version and version tip. Callers obtain an
 * instance through an inflate or bind overload, and each overload hands
 * R.layout.activity_update_software to ViewDataBinding. The setters are abstract so that the
 * subclass can mark its dirty flags and schedule a rebind. The getters return only the value
 * stored last.
 */
package com.mimerix.junyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mimerix.junyu.R;

@SuppressWarnings("unused")
public abstract class ActivityUpdateSoftwareBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnUpdate;

  @NonNull
  public final TextView tvMacAddress;

  @NonNull
  public final TextView tvUpdateTip;

  @NonNull
  public final TextView tvVersion;

  /**
   * The subclass setter stores this before it requests a rebind, and executeBindings reads it when
   * it pushes text into tvMacAddress.
   */
  @Bindable
  protected String mMacAddress;

  @Bindable
  protected String mVersion;

  @Bindable
  protected String mVersionTip;

  /**
   * The views arrive already resolved from the subclass's bindings array and are final, so they
   * stay fixed for the life of the binding. The shown subclass passes zero for _localFieldCount.
   */
  protected ActivityUpdateSoftwareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnUpdate, TextView tvMacAddress, TextView tvUpdateTip, TextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUpdate = btnUpdate;
    this.tvMacAddress = tvMacAddress;
    this.tvUpdateTip = tvUpdateTip;
    this.tvVersion = tvVersion;
  }

  public abstract void setMacAddress(@Nullable String MacAddress);

  @Nullable
  public String getMacAddress() {
    return mMacAddress;
  }

  public abstract void setVersion(@Nullable String Version);

  @Nullable
  public String getVersion() {
    return mVersion;
  }

  public abstract void setVersionTip(@Nullable String VersionTip);

  @Nullable
  public String getVersionTip() {
    return mVersionTip;
  }

  @NonNull
  public static ActivityUpdateSoftwareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default DataBindingComponent registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUpdateSoftwareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_update_software and wraps the result. attachToRoot decides
    // whether the new view is added to root.
    return ViewDataBinding.<ActivityUpdateSoftwareBinding>inflateInternal(inflater, R.layout.activity_update_software, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUpdateSoftwareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUpdateSoftwareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root view is not attached to
    // anything.
    return ViewDataBinding.<ActivityUpdateSoftwareBinding>inflateInternal(inflater, R.layout.activity_update_software, null, false, component);
  }

  public static ActivityUpdateSoftwareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUpdateSoftwareBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_update_software.
    return (ActivityUpdateSoftwareBinding)bind(component, view, R.layout.activity_update_software);
  }
}
