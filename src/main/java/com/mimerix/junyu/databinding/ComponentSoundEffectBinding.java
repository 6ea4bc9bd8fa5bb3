/*
 * Wraps the component_sound_effect layout in a ViewDataBinding that exposes its MaterialCardView
 * and its GridView as final fields. Instances come from the static inflate overloads, which build
 * the view tree from the layout, or from bind, which attaches to a view already inflated from it.
 * The overloads without a component argument fill in DataBindingUtil's default component and
 * forward to the deprecated overloads, which hand the work to ViewDataBinding.
 */
package com.mimerix.junyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.mimerix.junyu.R;

public abstract class ComponentSoundEffectBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView detailEditCard;

  @NonNull
  public final GridView gvSoundEffects;

  /**
   * The views are found before this constructor runs and are stored in final fields, so they never
   * change afterwards. _localFieldCount goes to ViewDataBinding, which sizes its table of observed
   * fields from it.
   */
  protected ComponentSoundEffectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView detailEditCard, GridView gvSoundEffects) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailEditCard = detailEditCard;
    this.gvSoundEffects = gvSoundEffects;
  }

  @NonNull
  public static ComponentSoundEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so any component set app-wide through DataBindingUtil
    // also applies to this inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.component_sound_effect, root, attachToRoot, component)
   *   instead.
   */
  @NonNull
  @Deprecated
  public static ComponentSoundEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.component_sound_effect and casts the resulting binding to
    // this type. root and attachToRoot mean the same as in LayoutInflater.inflate.
    return ViewDataBinding.<ComponentSoundEffectBinding>inflateInternal(inflater, R.layout.component_sound_effect, root, attachToRoot, component);
  }

  @NonNull
  public static ComponentSoundEffectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.component_sound_effect, null, false, component)
   *   instead.
   */
  @NonNull
  @Deprecated
  public static ComponentSoundEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the view comes back detached and gets no layout
    // params from a parent, so the caller must add it to a hierarchy itself.
    return ViewDataBinding.<ComponentSoundEffectBinding>inflateInternal(inflater, R.layout.component_sound_effect, null, false, component);
  }

  public static ComponentSoundEffectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   *   instead.
   */
  @Deprecated
  public static ComponentSoundEffectBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup pairs the view's tag with this layout id. A view that was not inflated from
    // component_sound_effect therefore cannot yield this binding.
    return (ComponentSoundEffectBinding)bind(component, view, R.layout.component_sound_effect);
  }
}
