/*
 * Concrete binding for home_header. It maps thirteen view ids to slots 1 to 13, lets mapBindings
 * fill an array of 14 from the root, and casts each slot into the matching base-class field. The
 * layout has no includes, variables or observed fields, so the dirty flag only tracks whether an
 * initial or requested rebind is pending, and executeBindings just clears it.
 */
package com.mimerix.junyu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mimerix.junyu.R;

public class HomeHeaderBindingImpl extends HomeHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so no nested bindings are created.
        sIncludes = null;
        // Slot 0 is kept for the root FrameLayout; the ids take 1 to 13, for example
        // R.id.earbus_gif goes to 2, which the constructor casts to SimpleDraweeView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.home_connected, 1);
        sViewsWithIds.put(R.id.earbus_gif, 2);
        sViewsWithIds.put(R.id.to_connect, 3);
        sViewsWithIds.put(R.id.ll_tws_headset_quantity, 4);
        sViewsWithIds.put(R.id.ll_tws__quantity_left, 5);
        sViewsWithIds.put(R.id.iv_tws_headset_quantity_left_img, 6);
        sViewsWithIds.put(R.id.tv_tws_headset_left_quantity, 7);
        sViewsWithIds.put(R.id.ll_tws_quantity_right, 8);
        sViewsWithIds.put(R.id.iv_tws_headset_quantity_right_img, 9);
        sViewsWithIds.put(R.id.tv_tws_headset_right_quantity, 10);
        sViewsWithIds.put(R.id.ll_tws_quantity_bin, 11);
        sViewsWithIds.put(R.id.iv_tws_headset_charging_quantity_bin_img, 12);
        sViewsWithIds.put(R.id.tv_tws_headset_charging_bin_quantity, 13);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public HomeHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 = the root slot plus the 13 id slots; a new id would need both a new entry above and
        // a larger count here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private HomeHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing is observed, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The root's tag is cleared once the root has been mapped.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first rebind right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit 0x1 stands for a full rebind because there is nothing else to
                // track.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The read is synchronized with invalidateAll and executeBindings, which also write
            // the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every variable id as handled but stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so no change ever triggers a rebind from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag; no view values are set by this binding.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
