/*
 * Binds the home fragment layout. Its root holds an included no-device view, and its device-info
 * container holds eight more included layouts: a header, noise control, the circular sound effect,
 * a switch item and four menu items. Each of the nine child bindings is both a contained binding
 * and a tracked local field, so a change reported by any child sets a bit in mDirtyFlags and
 * schedules a rebind here. A full invalidation sets bit 0x200, which makes executeBindings load
 * the labels and icons of the five item rows from resources. Every pass then runs the children's
 * own pending bindings, and invalidation, pending checks and lifecycle owners are forwarded to all
 * nine children.
 */
package com.mimerix.junyu.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mimerix.junyu.BR;
import com.mimerix.junyu.R;

public class FragmentHomeBindingImpl extends FragmentHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sixteen entries, one per binding slot. Only index 0 (the root) and index 1 (the
        // device-info container) own include tags.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        // The no-device layout is included directly under the root and lands in slot 2.
        sIncludes.setIncludes(0, 
            new String[] {"view_unconnected_device_1"},
            new int[] {2},
            new int[] {R.layout.view_unconnected_device_1});
        // Slots 3 to 10 follow the order of the include tags. Because component_item_menu appears
        // four times, it yields four separate bindings, in slots 7, 8, 9 and 10.
        sIncludes.setIncludes(1, 
            new String[] {"home_header", "component_noise_control", "component_sound_effect_circular", "component_item_switch", "component_item_menu", "component_item_menu", "component_item_menu", "component_item_menu"},
            new int[] {3, 4, 5, 6, 7, 8, 9, 10},
            new int[] {R.layout.home_header, R.layout.component_noise_control, R.layout.component_sound_effect_circular, R.layout.component_item_switch, R.layout.component_item_menu, R.layout.component_item_menu, R.layout.component_item_menu, R.layout.component_item_menu});
        // Plain views with ids take the remaining slots, 11 to 15, which the constructor casts to
        // their widget types.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.device_info, 11);
        sViewsWithIds.put(R.id.ll_title, 12);
        sViewsWithIds.put(R.id.tv_devices_title, 13);
        sViewsWithIds.put(R.id.tv_devices_status, 14);
        sViewsWithIds.put(R.id.refresh_layout, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills one array of 16 slots: 0 and 1 for the tagged containers, 2 to 10 for
        // the includes, and 11 to 15 for the views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Nine local fields, one for each included binding, matching the nine cases in
        // onFieldChange. The argument order follows the parent class's constructor, not the slot
        // order.
        super(bindingComponent, root, 9
            , (com.mimerix.junyu.databinding.ComponentItemMenuBinding) bindings[8]
            , (android.widget.LinearLayout) bindings[11]
            , (com.mimerix.junyu.databinding.ComponentItemMenuBinding) bindings[10]
            , (com.mimerix.junyu.databinding.ComponentItemSwitchBinding) bindings[6]
            , (com.mimerix.junyu.databinding.HomeHeaderBinding) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[12]
            , (com.mimerix.junyu.databinding.ViewUnconnectedDevice1Binding) bindings[2]
            , (com.mimerix.junyu.databinding.ComponentNoiseControlBinding) bindings[4]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[15]
            , (com.mimerix.junyu.databinding.ComponentItemMenuBinding) bindings[9]
            , (com.mimerix.junyu.databinding.ComponentSoundEffectCircularBinding) bindings[5]
            , (com.mimerix.junyu.databinding.ComponentItemMenuBinding) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            );
        // setContainedBinding links each child to this binding. A rebind requested by a child is
        // then forwarded here rather than scheduled on its own.
        setContainedBinding(this.bluetoothName);
        setContainedBinding(this.faq);
        setContainedBinding(this.gameMode);
        setContainedBinding(this.homeHeader);
        // The tags on these two containers were only needed to find them during mapping, so they
        // are cleared.
        this.llDeviceInfo.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.noDeviceView);
        setContainedBinding(this.noiseControl);
        setContainedBinding(this.softwareUpdate);
        setContainedBinding(this.soundEffect);
        setContainedBinding(this.touchControls);
        setRootTag(root);
        // Starts with a full invalidation, so the first pass loads the item labels and icons.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x200 is set here. The per-child bits come from children reporting
                // changes, and each child is invalidated separately below.
                mDirtyFlags = 0x200L;
        }
        noDeviceView.invalidateAll();
        homeHeader.invalidateAll();
        noiseControl.invalidateAll();
        soundEffect.invalidateAll();
        gameMode.invalidateAll();
        touchControls.invalidateAll();
        bluetoothName.invalidateAll();
        softwareUpdate.invalidateAll();
        faq.invalidateAll();
        // Requested after the children are invalidated, so the single pass that follows finds all
        // of them pending.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's own bits first, then each child in turn, and stops at the first
        // one that has work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (noDeviceView.hasPendingBindings()) {
            return true;
        }
        if (homeHeader.hasPendingBindings()) {
            return true;
        }
        if (noiseControl.hasPendingBindings()) {
            return true;
        }
        if (soundEffect.hasPendingBindings()) {
            return true;
        }
        if (gameMode.hasPendingBindings()) {
            return true;
        }
        if (touchControls.hasPendingBindings()) {
            return true;
        }
        if (bluetoothName.hasPendingBindings()) {
            return true;
        }
        if (softwareUpdate.hasPendingBindings()) {
            return true;
        }
        if (faq.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Every child gets the same owner, so lifecycle-aware values bound inside the included
        // layouts are observed under the fragment's owner as well.
        super.setLifecycleOwner(lifecycleOwner);
        noDeviceView.setLifecycleOwner(lifecycleOwner);
        homeHeader.setLifecycleOwner(lifecycleOwner);
        noiseControl.setLifecycleOwner(lifecycleOwner);
        soundEffect.setLifecycleOwner(lifecycleOwner);
        gameMode.setLifecycleOwner(lifecycleOwner);
        touchControls.setLifecycleOwner(lifecycleOwner);
        bluetoothName.setLifecycleOwner(lifecycleOwner);
        softwareUpdate.setLifecycleOwner(lifecycleOwner);
        faq.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids 0 to 8 each pair one child with one dirty bit, from noiseControl at 0x1 to faq
        // at 0x100; this order differs from the constructor's. Any other id returns false and
        // leaves the flags untouched.
        switch (localFieldId) {
            case 0 :
                return onChangeNoiseControl((com.mimerix.junyu.databinding.ComponentNoiseControlBinding) object, fieldId);
            case 1 :
                return onChangeGameMode((com.mimerix.junyu.databinding.ComponentItemSwitchBinding) object, fieldId);
            case 2 :
                return onChangeSoftwareUpdate((com.mimerix.junyu.databinding.ComponentItemMenuBinding) object, fieldId);
            case 3 :
                return onChangeNoDeviceView((com.mimerix.junyu.databinding.ViewUnconnectedDevice1Binding) object, fieldId);
            case 4 :
                return onChangeHomeHeader((com.mimerix.junyu.databinding.HomeHeaderBinding) object, fieldId);
            case 5 :
                return onChangeBluetoothName((com.mimerix.junyu.databinding.ComponentItemMenuBinding) object, fieldId);
            case 6 :
                return onChangeTouchControls((com.mimerix.junyu.databinding.ComponentItemMenuBinding) object, fieldId);
            case 7 :
                return onChangeSoundEffect((com.mimerix.junyu.databinding.ComponentSoundEffectCircularBinding) object, fieldId);
            case 8 :
                return onChangeFaq((com.mimerix.junyu.databinding.ComponentItemMenuBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNoiseControl(com.mimerix.junyu.databinding.ComponentNoiseControlBinding NoiseControl, int fieldId) {
        // Only BR._all counts, meaning the child binding was invalidated as a whole. Any other
        // property id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // executeBindings never tests this bit. Setting it and returning true makes
                    // ViewDataBinding request a rebind, and the child's own bindings run during
                    // that rebind.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGameMode(com.mimerix.junyu.databinding.ComponentItemSwitchBinding GameMode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSoftwareUpdate(com.mimerix.junyu.databinding.ComponentItemMenuBinding SoftwareUpdate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNoDeviceView(com.mimerix.junyu.databinding.ViewUnconnectedDevice1Binding NoDeviceView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHomeHeader(com.mimerix.junyu.databinding.HomeHeaderBinding HomeHeader, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBluetoothName(com.mimerix.junyu.databinding.ComponentItemMenuBinding BluetoothName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTouchControls(com.mimerix.junyu.databinding.ComponentItemMenuBinding TouchControls, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSoundEffect(com.mimerix.junyu.databinding.ComponentSoundEffectCircularBinding SoundEffect, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFaq(com.mimerix.junyu.databinding.ComponentItemMenuBinding Faq, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a change arriving while this pass runs
        // sets new bits and causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x200 is set only by invalidateAll. A child change alone, such as homeHeader setting
        // 0x10, gives 0x10 & 0x200 = 0, so the labels are not reloaded.
        if ((dirtyFlags & 0x200L) != 0) {
            // Labels come from string resources and icons from AppCompatResources, which also
            // resolves vector drawables on older API levels. Both use the root view's resources
            // and context.
            this.bluetoothName.setItemName(getRoot().getResources().getString(R.string.bluetooth_name));
            this.bluetoothName.setLeftIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.icon_bluetoothname));
            this.faq.setItemName(getRoot().getResources().getString(R.string.faq));
            this.faq.setLeftIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.icon_about));
            this.gameMode.setItemName(getRoot().getResources().getString(R.string.game_mode));
            this.gameMode.setLeftIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.icon_gamemode));
            this.softwareUpdate.setItemName(getRoot().getResources().getString(R.string.software_update));
            this.softwareUpdate.setLeftIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.icon_update));
            this.touchControls.setItemName(getRoot().getResources().getString(R.string.touch_controls));
            this.touchControls.setLeftIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.icon_touch_controls));
        }
        // The children run after the labels have been pushed into them, so the new labels reach
        // their views within this same pass.
        executeBindingsOn(noDeviceView);
        executeBindingsOn(homeHeader);
        executeBindingsOn(noiseControl);
        executeBindingsOn(soundEffect);
        executeBindingsOn(gameMode);
        executeBindingsOn(touchControls);
        executeBindingsOn(bluetoothName);
        executeBindingsOn(softwareUpdate);
        executeBindingsOn(faq);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): noiseControl
        flag 1 (0x2L): gameMode
        flag 2 (0x4L): softwareUpdate
        flag 3 (0x8L): noDeviceView
        flag 4 (0x10L): homeHeader
        flag 5 (0x20L): bluetoothName
        flag 6 (0x40L): touchControls
        flag 7 (0x80L): soundEffect
        flag 8 (0x100L): faq
        flag 9 (0x200L): null
    flag mapping end*/
}
