/*
 * Gives typed access to the mine_setting layout, whose only referenced view is a logout Button.
 * The overloads without a component supply DataBindingUtil's default component and pass
 * R.layout.mine_setting to inflateInternal or bind; the constructor just stores the button it is
 * given.
 */
package com.mimerix.junyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mimerix.junyu.R;

public abstract class MineSettingBinding extends ViewDataBinding {
  /**
   * The only view exposed from this layout; the other views in it have no field here.
   */
  @NonNull
  public final Button mineLogoutBtn;

  /**
   * A subclass finds the button and passes it in, along with the base-class arguments.
   */
  protected MineSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button mineLogoutBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mineLogoutBtn = mineLogoutBtn;
  }

  @NonNull
  public static MineSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default component, then the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and does not receive the view.
    return ViewDataBinding.<MineSettingBinding>inflateInternal(inflater, R.layout.mine_setting, root, attachToRoot, component);
  }

  @NonNull
  public static MineSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent at all, so the root's layout parameters are not resolved against
    // one.
    return ViewDataBinding.<MineSettingBinding>inflateInternal(inflater, R.layout.mine_setting, null, false, component);
  }

  public static MineSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already-inflated mine_setting view and casts the result to this type.
    return (MineSettingBinding)bind(component, view, R.layout.mine_setting);
  }
}
