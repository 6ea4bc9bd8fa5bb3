/*
 * Gives the feedback screen typed access to its six form views. The concrete subclass finds them
 * in the inflated tree and hands them to the constructor once. Each static factory below ends in
 * inflateInternal or bind with R.layout.activity_feedback and a binding component, which defaults
 * to DataBindingUtil's.
 */
package com.mimerix.junyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mimerix.junyu.R;

/**
 * Holds the three problem check boxes, the remark and phone fields and the submit button of
 * R.layout.activity_feedback. All six are assigned once and never reassigned.
 */
public abstract class ActivityFeedbackBinding extends ViewDataBinding {

  @NonNull
  public final CheckBox mineCheckbox1;

  @NonNull
  public final CheckBox mineCheckbox2;

  @NonNull
  public final CheckBox mineCheckbox3;

  @NonNull
  public final Button mineFeedbackBtn;

  @NonNull
  public final EditText mineFeedbackMark;

  @NonNull
  public final EditText mineFeedbackPhone;

  /**
   * Views arrive by position, not by id, so they must be passed in this order. The two EditTexts
   * share a type, as do the three CheckBoxes, so swapping them still compiles but points the
   * fields at the wrong views.
   */
  protected ActivityFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox mineCheckbox1, CheckBox mineCheckbox2, CheckBox mineCheckbox3,
      Button mineFeedbackBtn, EditText mineFeedbackMark, EditText mineFeedbackPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mineCheckbox1 = mineCheckbox1;
    this.mineCheckbox2 = mineCheckbox2;
    this.mineCheckbox3 = mineCheckbox3;
    this.mineFeedbackBtn = mineFeedbackBtn;
    this.mineFeedbackMark = mineFeedbackMark;
    this.mineFeedbackPhone = mineFeedbackPhone;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component. When root is null,
    // LayoutInflater ignores attachToRoot and the view gets no parent layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFeedbackBinding>inflateInternal(inflater, R.layout.activity_feedback, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a container itself.
    return ViewDataBinding.<ActivityFeedbackBinding>inflateInternal(inflater, R.layout.activity_feedback, null, false, component);
  }

  /**
   * Wraps an existing view, which must have been inflated from R.layout.activity_feedback.
   */
  public static ActivityFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the binding found for the view is of another type.
    return (ActivityFeedbackBinding)bind(component, view, R.layout.activity_feedback);
  }
}
