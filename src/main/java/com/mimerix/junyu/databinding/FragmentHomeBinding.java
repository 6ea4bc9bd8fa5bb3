/*
 * Gives typed access to every part of the fragment_home layout that has an id. These are plain
 * views such as the refresh container, two labels and three LinearLayouts, and child bindings for
 * each included layout. Callers reach the views of an include through its child binding, for
 * example soundEffect.tempControl or noiseControl.gvNoiseControl, rather than through fields here.
 * Static factories inflate the layout or wrap an existing root: the overloads without a component
 * pass the default component to deprecated overloads, which hand the layout id to ViewDataBinding
 * to build the binding.
 */
package com.mimerix.junyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mimerix.junyu.R;

/**
 * Typed view holder for R.layout.fragment_home. Nine fields are the bindings of included layouts
 * (the header, the no-device view and the setting rows); the rest are views of this layout.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  /**
   * bluetoothName, faq, softwareUpdate and touchControls share the row type
   * ComponentItemMenuBinding, so code that fills one row can fill all four in the same way.
   */
  @NonNull
  public final ComponentItemMenuBinding bluetoothName;

  /**
   * Shown while a device is known; the no-device view is shown instead otherwise.
   */
  @NonNull
  public final LinearLayout deviceInfo;

  @NonNull
  public final ComponentItemMenuBinding faq;

  /**
   * gameMode uses a different row type, ComponentItemSwitchBinding, so it is filled apart from the
   * four menu rows.
   */
  @NonNull
  public final ComponentItemSwitchBinding gameMode;

  @NonNull
  public final HomeHeaderBinding homeHeader;

  @NonNull
  public final LinearLayout llDeviceInfo;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final ViewUnconnectedDevice1Binding noDeviceView;

  /**
   * This is a child binding, not a view, so the grid inside it is reached through it as
   * noiseControl.gvNoiseControl.
   */
  @NonNull
  public final ComponentNoiseControlBinding noiseControl;

  /**
   * The refresh container is a plain view of this layout, not an include, so the fragment must set
   * its listener and clear its refreshing state itself.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final ComponentItemMenuBinding softwareUpdate;

  /**
   * The field has the circular variant type, ComponentSoundEffectCircularBinding, so its dial and
   * five labels are fields of that binding, not of the plain sound-effect binding.
   */
  @NonNull
  public final ComponentSoundEffectCircularBinding soundEffect;

  @NonNull
  public final ComponentItemMenuBinding touchControls;

  @NonNull
  public final TextView tvDevicesStatus;

  @NonNull
  public final TextView tvDevicesTitle;

  /**
   * _localFieldCount is the number of observed child bindings. The implementation passes 9, one
   * per include.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComponentItemMenuBinding bluetoothName, LinearLayout deviceInfo, ComponentItemMenuBinding faq,
      ComponentItemSwitchBinding gameMode, HomeHeaderBinding homeHeader, LinearLayout llDeviceInfo,
      LinearLayout llTitle, ViewUnconnectedDevice1Binding noDeviceView,
      ComponentNoiseControlBinding noiseControl, SwipeRefreshLayout refreshLayout,
      ComponentItemMenuBinding softwareUpdate, ComponentSoundEffectCircularBinding soundEffect,
      ComponentItemMenuBinding touchControls, TextView tvDevicesStatus, TextView tvDevicesTitle) {
    // Each field is final and set only here, so a field refers to the same view or child binding
    // for the whole life of this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.bluetoothName = bluetoothName;
    this.deviceInfo = deviceInfo;
    this.faq = faq;
    this.gameMode = gameMode;
    this.homeHeader = homeHeader;
    this.llDeviceInfo = llDeviceInfo;
    this.llTitle = llTitle;
    this.noDeviceView = noDeviceView;
    this.noiseControl = noiseControl;
    this.refreshLayout = refreshLayout;
    this.softwareUpdate = softwareUpdate;
    this.soundEffect = soundEffect;
    this.touchControls = touchControls;
    this.tvDevicesStatus = tvDevicesStatus;
    this.tvDevicesTitle = tvDevicesTitle;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated root is also added to root; with false, root only
    // supplies layout parameters, as when a fragment inflates its view.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the caller must attach the returned root itself.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  /**
   * Wraps an existing fragment_home root instead of inflating a new tree, so it can be used on a
   * view created some other way.
   */
  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a fragment_home inflation.
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
