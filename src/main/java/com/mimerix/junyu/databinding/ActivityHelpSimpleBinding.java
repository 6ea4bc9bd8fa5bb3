/*
 * Gives typed access to the image view and the two Material text views of the activity_help_simple
 * layout. Every inflate overload funnels into ViewDataBinding.inflateInternal with that layout id.
 * Each bind overload casts the result of ViewDataBinding.bind for a view already inflated from it.
 * Overloads without a component argument supply DataBindingUtil's default component.
 */
package com.mimerix.junyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.mimerix.junyu.R;

public abstract class ActivityHelpSimpleBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageView ivQa;

  @NonNull
  public final MaterialTextView tvQuestion;

  @NonNull
  public final MaterialTextView tvQuestionTitle;

  protected ActivityHelpSimpleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivQa, MaterialTextView tvQuestion, MaterialTextView tvQuestionTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivQa = ivQa;
    this.tvQuestion = tvQuestion;
    this.tvQuestionTitle = tvQuestionTitle;
  }

  @NonNull
  public static ActivityHelpSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root. With false, root only supplies
    // layout parameters and the caller attaches the view later.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHelpSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHelpSimpleBinding>inflateInternal(inflater, R.layout.activity_help_simple, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHelpSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHelpSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHelpSimpleBinding>inflateInternal(inflater, R.layout.activity_help_simple, null, false, component);
  }

  public static ActivityHelpSimpleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHelpSimpleBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a tree inflated from activity_help_simple, because the layout
    // id passed here selects which binding is built for it.
    return (ActivityHelpSimpleBinding)bind(component, view, R.layout.activity_help_simple);
  }
}
