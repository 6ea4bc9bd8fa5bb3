/*
 * Gives typed access to the views of the home_header layout, which holds a connected-state area
 * with an animated image, a connect prompt, and three charge-level groups for the left and right
 * earbuds and the charging case. Each group is a LinearLayout with an icon ImageView and a
 * TextView for its value. The factories are the same as in the other bindings: overloads without a
 * component supply DataBindingUtil's default component and pass R.layout.home_header to
 * inflateInternal or bind. The constructor stores only the references a subclass passes in.
 */
package com.mimerix.junyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mimerix.junyu.R;

public abstract class HomeHeaderBinding extends ViewDataBinding {
  /**
   * Fresco SimpleDraweeView, which loads its image, animated or still, through Fresco rather than
   * setting it directly on an ImageView.
   */
  @NonNull
  public final SimpleDraweeView earbusGif;

  @NonNull
  public final LinearLayout homeConnected;

  /**
   * Icon for the charging case's level; it pairs with tvTwsHeadsetChargingBinQuantity and the
   * llTwsQuantityBin container.
   */
  @NonNull
  public final ImageView ivTwsHeadsetChargingQuantityBinImg;

  @NonNull
  public final ImageView ivTwsHeadsetQuantityLeftImg;

  @NonNull
  public final ImageView ivTwsHeadsetQuantityRightImg;

  /**
   * Outer container of the three charge-level groups; the left, right and case containers follow.
   */
  @NonNull
  public final LinearLayout llTwsHeadsetQuantity;

  @NonNull
  public final LinearLayout llTwsQuantityBin;

  @NonNull
  public final LinearLayout llTwsQuantityLeft;

  @NonNull
  public final LinearLayout llTwsQuantityRight;

  /**
   * TextView used as the connect prompt; homeConnected is the container for the connected state.
   */
  @NonNull
  public final TextView toConnect;

  @NonNull
  public final TextView tvTwsHeadsetChargingBinQuantity;

  @NonNull
  public final TextView tvTwsHeadsetLeftQuantity;

  @NonNull
  public final TextView tvTwsHeadsetRightQuantity;

  /**
   * Parameters arrive in a fixed order that HomeHeaderBindingImpl matches slot by slot; swapping
   * two arguments of the same type would compile but put the wrong view in the wrong field.
   */
  protected HomeHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView earbusGif, LinearLayout homeConnected, ImageView ivTwsHeadsetChargingQuantityBinImg,
      ImageView ivTwsHeadsetQuantityLeftImg, ImageView ivTwsHeadsetQuantityRightImg,
      LinearLayout llTwsHeadsetQuantity, LinearLayout llTwsQuantityBin, LinearLayout llTwsQuantityLeft,
      LinearLayout llTwsQuantityRight, TextView toConnect, TextView tvTwsHeadsetChargingBinQuantity,
      TextView tvTwsHeadsetLeftQuantity, TextView tvTwsHeadsetRightQuantity) {
    super(_bindingComponent, _root, _localFieldCount);
    this.earbusGif = earbusGif;
    this.homeConnected = homeConnected;
    this.ivTwsHeadsetChargingQuantityBinImg = ivTwsHeadsetChargingQuantityBinImg;
    this.ivTwsHeadsetQuantityLeftImg = ivTwsHeadsetQuantityLeftImg;
    this.ivTwsHeadsetQuantityRightImg = ivTwsHeadsetQuantityRightImg;
    this.llTwsHeadsetQuantity = llTwsHeadsetQuantity;
    this.llTwsQuantityBin = llTwsQuantityBin;
    this.llTwsQuantityLeft = llTwsQuantityLeft;
    this.llTwsQuantityRight = llTwsQuantityRight;
    this.toConnect = toConnect;
    this.tvTwsHeadsetChargingBinQuantity = tvTwsHeadsetChargingBinQuantity;
    this.tvTwsHeadsetLeftQuantity = tvTwsHeadsetLeftQuantity;
    this.tvTwsHeadsetRightQuantity = tvTwsHeadsetRightQuantity;
  }

  @NonNull
  public static HomeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and hands off to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the new view is not added
    // to it.
    return ViewDataBinding.<HomeHeaderBinding>inflateInternal(inflater, R.layout.home_header, root, attachToRoot, component);
  }

  @NonNull
  public static HomeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false: the inflated view has no parent, so its root layout parameters are not
    // resolved against one.
    return ViewDataBinding.<HomeHeaderBinding>inflateInternal(inflater, R.layout.home_header, null, false, component);
  }

  public static HomeHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from home_header instead of creating a new one, then casts the
    // result to this type.
    return (HomeHeaderBinding)bind(component, view, R.layout.home_header);
  }
}
