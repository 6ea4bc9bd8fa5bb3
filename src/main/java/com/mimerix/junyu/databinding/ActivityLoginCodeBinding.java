/*
 * Exposes the back button, code button and countdown text view of the activity_login_code layout
 * as final fields. Instances come only from the static factories. The inflate overloads create the
 * views from the layout through ViewDataBinding.inflateInternal, and the bind overloads wrap a
 * tree that was already inflated. Overloads lacking a component delegate to the ones taking
 * DataBindingUtil's default component.
 */
package com.mimerix.junyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mimerix.junyu.R;

public abstract class ActivityLoginCodeBinding extends ViewDataBinding {

  @NonNull
  public final Button loginBackBtn;

  @NonNull
  public final Button loginCodeBtn;

  @NonNull
  public final TextView loginCountdownTv;

  /**
   * _localFieldCount is handed to ViewDataBinding, which uses it to size its table of observed
   * fields; the three views are stored as given.
   */
  protected ActivityLoginCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button loginBackBtn, Button loginCodeBtn, TextView loginCountdownTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginBackBtn = loginBackBtn;
    this.loginCodeBtn = loginCodeBtn;
    this.loginCountdownTv = loginCountdownTv;
  }

  @NonNull
  public static ActivityLoginCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginCodeBinding>inflateInternal(inflater, R.layout.activity_login_code, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false, so the root view
    // is returned detached.
    return ViewDataBinding.<ActivityLoginCodeBinding>inflateInternal(inflater, R.layout.activity_login_code, null, false, component);
  }

  public static ActivityLoginCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginCodeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLoginCodeBinding)bind(component, view, R.layout.activity_login_code);
  }
}
