/*
 * Gives the login screen typed access to its five form views. The concrete subclass locates them
 * in the inflated tree and passes them to the constructor once. Every static factory below ends in
 * inflateInternal or bind with R.layout.activity_login and a binding component that defaults to
 * DataBindingUtil's.
 */
package com.mimerix.junyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mimerix.junyu.R;

/**
 * Holds the cancel button, country code, phone field, send-code button and agreement check box
 * of R.layout.activity_login. All five are assigned once and never reassigned.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {

  @NonNull
  public final CheckBox loginAgreementCheckbox;

  @NonNull
  public final Button loginCancelBtn;

  @NonNull
  public final TextView loginCountryTv;

  @NonNull
  public final EditText loginPhoneEt;

  @NonNull
  public final Button loginSendCodeBtn;

  /**
   * Parameters are positional and sorted by field name, not by layout order, so the concrete
   * subclass passes the view in slot 5 first. The two Buttons share a type, so swapping cancel and
   * send-code still compiles yet wires each field to the other view.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox loginAgreementCheckbox, Button loginCancelBtn, TextView loginCountryTv,
      EditText loginPhoneEt, Button loginSendCodeBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginAgreementCheckbox = loginAgreementCheckbox;
    this.loginCancelBtn = loginCancelBtn;
    this.loginCountryTv = loginCountryTv;
    this.loginPhoneEt = loginPhoneEt;
    this.loginSendCodeBtn = loginSendCodeBtn;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a null root, LayoutInflater ignores attachToRoot and the inflated view gets no parent
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root is detached and the caller must add it
    // to a container.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  /**
   * Wraps an existing view, which must have been inflated from R.layout.activity_login.
   */
  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the view's binding is of some other type.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
