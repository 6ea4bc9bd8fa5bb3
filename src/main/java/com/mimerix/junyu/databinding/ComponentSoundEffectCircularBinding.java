/*
 * Wraps the component_sound_effect_circular layout in a ViewDataBinding that exposes its card, a
 * TempControlView and six TextViews as final fields. The inflate overloads create the view tree
 * from the layout, and bind attaches to a tree that was already inflated. The overloads without a
 * component fill in DataBindingUtil's default component and forward to the deprecated overloads,
 * which defer to ViewDataBinding. This class declares no bindable variables, so callers work with
 * the views directly through these fields.
 */
package com.mimerix.junyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.mimerix.junyu.R;
import com.mimerix.junyu.widget.TempControlView;

public abstract class ComponentSoundEffectCircularBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView detailEditCard;

  @NonNull
  public final TempControlView tempControl;

  @NonNull
  public final TextView tvBass;

  @NonNull
  public final TextView tvBright;

  @NonNull
  public final TextView tvDolcle;

  @NonNull
  public final TextView tvDynamic;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTreble;

  /**
   * The arguments are assigned in the order given, so a subclass must pass the views in exactly
   * this order. Swapping two TextViews would still compile but would put each one under the wrong
   * field name. _localFieldCount is passed through to ViewDataBinding unchanged.
   */
  protected ComponentSoundEffectCircularBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialCardView detailEditCard, TempControlView tempControl,
      TextView tvBass, TextView tvBright, TextView tvDolcle, TextView tvDynamic, TextView tvTitle,
      TextView tvTreble) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailEditCard = detailEditCard;
    this.tempControl = tempControl;
    this.tvBass = tvBass;
    this.tvBright = tvBright;
    this.tvDolcle = tvDolcle;
    this.tvDynamic = tvDynamic;
    this.tvTitle = tvTitle;
    this.tvTreble = tvTreble;
  }

  @NonNull
  public static ComponentSoundEffectCircularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so a component installed app-wide applies here
    // without being passed in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.component_sound_effect_circular, root, attachToRoot, component)
   *   instead.
   */
  @NonNull
  @Deprecated
  public static ComponentSoundEffectCircularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.component_sound_effect_circular and casts the result. root
    // supplies layout params, and attachToRoot decides whether the new tree is added to root, as
    // in LayoutInflater.inflate.
    return ViewDataBinding.<ComponentSoundEffectCircularBinding>inflateInternal(inflater, R.layout.component_sound_effect_circular, root, attachToRoot, component);
  }

  @NonNull
  public static ComponentSoundEffectCircularBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.component_sound_effect_circular, null, false, component)
   *   instead.
   */
  @NonNull
  @Deprecated
  public static ComponentSoundEffectCircularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment. The returned root has no parent layout params
    // until the caller adds it somewhere.
    return ViewDataBinding.<ComponentSoundEffectCircularBinding>inflateInternal(inflater, R.layout.component_sound_effect_circular, null, false, component);
  }

  public static ComponentSoundEffectCircularBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   *   instead.
   */
  @Deprecated
  public static ComponentSoundEffectCircularBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The binding is chosen from the view's tag and this layout id. The cast therefore holds only
    // for views inflated from component_sound_effect_circular.
    return (ComponentSoundEffectCircularBinding)bind(component, view, R.layout.component_sound_effect_circular);
  }
}
