/*
 * Holds direct references to the six views with ids in the activity_base layout, so callers reach
 * the title bar, back area, right-side button area and content frame without findViewById. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with R.layout.activity_base. The bind
 * overloads attach to a view tree that was already inflated from that layout. Both paths return an
 * instance whose fields the constructor fills, and the overloads without a component pass
 * DataBindingUtil's default component.
 */
package com.mimerix.junyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mimerix.junyu.R;

public abstract class ActivityBaseBinding extends ViewDataBinding {

  @NonNull
  public final Button btnRightBase;

  @NonNull
  public final FrameLayout flBaseContent;

  @NonNull
  public final LinearLayout llBackBase;

  @NonNull
  public final LinearLayout llRightBase;

  @NonNull
  public final LinearLayout rlTitleBase;

  @NonNull
  public final TextView tvTitleBase;

  /**
   * Only subclasses construct this. The view arguments arrive already resolved from the inflated
   * tree and are stored unchanged in final fields, so each field points at the same view for the
   * binding's lifetime.
   */
  protected ActivityBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnRightBase, FrameLayout flBaseContent, LinearLayout llBackBase,
      LinearLayout llRightBase, LinearLayout rlTitleBase, TextView tvTitleBase) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRightBase = btnRightBase;
    this.flBaseContent = flBaseContent;
    this.llBackBase = llBackBase;
    this.llRightBase = llRightBase;
    this.rlTitleBase = rlTitleBase;
    this.tvTitleBase = tvTitleBase;
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBaseBinding>inflateInternal(inflater, R.layout.activity_base, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBaseBinding>inflateInternal(inflater, R.layout.activity_base, null, false, component);
  }

  public static ActivityBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBaseBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityBaseBinding)bind(component, view, R.layout.activity_base);
  }
}
