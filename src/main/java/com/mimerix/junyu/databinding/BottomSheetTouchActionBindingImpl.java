/*
 * Concrete binding for bottom_sheet_touch_action in which only the sheet title is tied to a view.
 * setSheetTitle records the string, sets bit 0x1 and asks for a rebind. executeBindings reads and
 * clears the flags under the lock, then copies the title into sheetTitle when bit 0x1 or the
 * full-refresh bit 0x4 is set. The line view, rv_func_list and cancel_button are reached by id and
 * get no bound values.
 */
package com.mimerix.junyu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mimerix.junyu.BR;
import com.mimerix.junyu.R;

public class BottomSheetTouchActionBindingImpl extends BottomSheetTouchActionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.line, 2);
        sViewsWithIds.put(R.id.rv_func_list, 3);
        // Slots 2, 3 and 4 are lookups by id. Slot 0 is the root and slot 1 is the title view.
        sViewsWithIds.put(R.id.cancel_button, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public BottomSheetTouchActionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots cover indices 0 through 4, which the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private BottomSheetTouchActionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (android.view.View) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the root and the title view have their tags cleared. The views found by id are left
        // as they are.
        this.sheetTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 has no variable of its own. It makes executeBindings treat a full
                // refresh like a title change.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.sheetTitle is the id setSheetTitle notifies. BR.cancelOnClick stores the listener
        // without any notification. Other ids return false.
        if (BR.sheetTitle == variableId) {
            setSheetTitle((String) variable);
        }
        else if (BR.cancelOnClick == variableId) {
            setCancelOnClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSheetTitle(@Nullable String SheetTitle) {
        this.mSheetTitle = SheetTitle;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.sheetTitle);
        super.requestRebind();
    }
    @Override
    public void setCancelOnClick(@Nullable android.view.View.OnClickListener CancelOnClick) {
        // The new listener is visible through getCancelOnClick at once, but it is not pushed into
        // any view here.
        this.mCancelOnClick = CancelOnClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and then zeroing under the lock means a title set during this pass schedules
            // its own later rebind.
            mDirtyFlags = 0;
        }
        java.lang.String sheetTitle = mSheetTitle;

        // 0x5 is bit 0x1 (title set) combined with bit 0x4 (invalidateAll). After construction the
        // flags are 0x4, so even a null title is written once.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sheetTitle, sheetTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): sheetTitle
        flag 2 (0x4L): null
    flag mapping end*/
}
