/*
 * Abstract binding for the bottom_sheet_touch_action layout. It exposes two MaterialTextViews, a
 * plain View and a RecyclerView, plus two bindable values: a cancel click listener and a sheet
 * title. Each inflate and bind overload passes R.layout.bottom_sheet_touch_action to
 * ViewDataBinding, and overloads without a component use DataBindingUtil's default. The setters
 * are abstract, so the subclass decides whether a change triggers a rebind. The getters return the
 * stored fields.
 */
package com.mimerix.junyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.mimerix.junyu.R;

@SuppressWarnings("unused")
public abstract class BottomSheetTouchActionBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView cancelButton;

  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView rvFuncList;

  @NonNull
  public final MaterialTextView sheetTitle;

  /**
   * Callers can read this back. The shown subclass stores it without marking anything dirty, so
   * setting it does not update any view by itself.
   */
  @Bindable
  protected OnClickListener mCancelOnClick;

  /**
   * The subclass writes this in setSheetTitle and copies it into sheetTitle on the next rebind.
   */
  @Bindable
  protected String mSheetTitle;

  /**
   * The four views arrive already resolved from the subclass's slots and are final, so they are
   * fixed for the binding's lifetime.
   */
  protected BottomSheetTouchActionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialTextView cancelButton, View line, RecyclerView rvFuncList,
      MaterialTextView sheetTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.line = line;
    this.rvFuncList = rvFuncList;
    this.sheetTitle = sheetTitle;
  }

  public abstract void setCancelOnClick(@Nullable OnClickListener CancelOnClick);

  @Nullable
  public OnClickListener getCancelOnClick() {
    return mCancelOnClick;
  }

  public abstract void setSheetTitle(@Nullable String SheetTitle);

  @Nullable
  public String getSheetTitle() {
    return mSheetTitle;
  }

  @NonNull
  public static BottomSheetTouchActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default DataBindingComponent from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomSheetTouchActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root. With false it stays detached.
    return ViewDataBinding.<BottomSheetTouchActionBinding>inflateInternal(inflater, R.layout.bottom_sheet_touch_action, root, attachToRoot, component);
  }

  @NonNull
  public static BottomSheetTouchActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomSheetTouchActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root view is not attached anywhere.
    return ViewDataBinding.<BottomSheetTouchActionBinding>inflateInternal(inflater, R.layout.bottom_sheet_touch_action, null, false, component);
  }

  public static BottomSheetTouchActionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetTouchActionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from bottom_sheet_touch_action.
    return (BottomSheetTouchActionBinding)bind(component, view, R.layout.bottom_sheet_touch_action);
  }
}
