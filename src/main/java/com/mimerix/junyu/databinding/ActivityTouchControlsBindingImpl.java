/*
 * Concrete binding for activity_touch_controls that ties four included component bindings into one
 * screen and keeps them rebinding together. The static tables tell mapBindings where the includes
 * and the two id-bearing text views go. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each fan out to all four includes. A change reported by an include sets one
 * dirty bit and schedules a rebind. The menu labels are set only when the full-invalidation bit is
 * present.
 */
package com.mimerix.junyu.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.textview.MaterialTextView;
import com.mimerix.junyu.BR;
import com.mimerix.junyu.R;

public class ActivityTouchControlsBindingImpl extends ActivityTouchControlsBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are seven slots: 0 is the root, 1 to 4 are the included layouts in the order
        // listed, and 5 and 6 are action_title and touch_and_hold. The constructor reads bindings
        // by these indexes.
        sIncludes = new IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"component_block_touches", "component_actions", "component_touch_menu", "component_touch_menu"},
            new int[] {1, 2, 3, 4},
            new int[] {R.layout.component_block_touches,
                R.layout.component_actions,
                R.layout.component_touch_menu,
                R.layout.component_touch_menu});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.action_title, 5);
        sViewsWithIds.put(R.id.touch_and_hold, 6);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ActivityTouchControlsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityTouchControlsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 4 gives one observed slot per include. The slot numbers used by
        // onFieldChange (0 actions, 1 left, 2 block, 3 right) differ from the bindings-array
        // order.
        super(bindingComponent, root, 4
            , (MaterialTextView) bindings[5]
            , (ComponentBlockTouchesBinding) bindings[1]
            , (ComponentActionsBinding) bindings[2]
            , (MaterialTextView) bindings[6]
            , (ComponentTouchMenuBinding) bindings[3]
            , (ComponentTouchMenuBinding) bindings[4]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Marks each include as contained by this binding, so its rebind requests are routed
        // through this one instead of being scheduled separately.
        setContainedBinding(this.blockTouches);
        setContainedBinding(this.touchActions);
        setContainedBinding(this.touchLeft);
        setContainedBinding(this.touchRight);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 16L;
        }
        // Also invalidates every include, so one call marks the whole screen for rebinding.
        blockTouches.invalidateAll();
        touchActions.invalidateAll();
        touchLeft.invalidateAll();
        touchRight.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in any include counts as pending here. The includes are checked in
        // field order, stopping at the first true.
        if (blockTouches.hasPendingBindings()) {
            return true;
        }
        if (touchActions.hasPendingBindings()) {
            return true;
        }
        if (touchLeft.hasPendingBindings()) {
            return true;
        }
        if (touchRight.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        blockTouches.setLifecycleOwner(lifecycleOwner);
        touchActions.setLifecycleOwner(lifecycleOwner);
        touchLeft.setLifecycleOwner(lifecycleOwner);
        touchRight.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns true only for the four include slots; any other id yields false and sets no
        // dirty bit.
        switch (localFieldId) {
            case 0 :
                return onChangeTouchActions((ComponentActionsBinding) object, fieldId);
            case 1 :
                return onChangeTouchLeft((ComponentTouchMenuBinding) object, fieldId);
            case 2 :
                return onChangeBlockTouches((ComponentBlockTouchesBinding) object, fieldId);
            case 3 :
                return onChangeTouchRight((ComponentTouchMenuBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTouchActions(ComponentActionsBinding TouchActions, int fieldId) {
        switch (fieldId) {
            // Only whole-binding changes (BR._all) are tracked. A change to a single field of the
            // include returns false and leaves the flags untouched.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeTouchLeft(ComponentTouchMenuBinding TouchLeft, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeBlockTouches(ComponentBlockTouchesBinding BlockTouches, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeTouchRight(ComponentTouchMenuBinding TouchRight, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change reported while the bindings below
            // run sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x10 is the initial full-invalidation flag
        if ((dirtyFlags & 0x10L) != 0) {
            // Example: right after construction dirtyFlags is 0x10, so both menus get their label
            // strings. A later pass triggered only by touchLeft has dirtyFlags 0x2; since 0x2 &
            // 0x10 is 0, the labels are not set again.
            this.touchLeft.setItemName(getRoot().getResources().getString(R.string.touch_left));
            this.touchRight.setItemName(getRoot().getResources().getString(R.string.touch_right));
        }
        // Gives each include a chance to run its pending bindings within this same pass, whichever
        // dirty bits were set.
        executeBindingsOn(blockTouches);
        executeBindingsOn(touchActions);
        executeBindingsOn(touchLeft);
        executeBindingsOn(touchRight);
    }
}
