/*
 * Pushes the three string variables of activity_update_software into their TextViews. Each setter
 * stores its value, ORs one bit into mDirtyFlags and requests a rebind. executeBindings then takes
 * and clears the flags under the object lock and updates only the views whose bits are set.
 * invalidateAll sets bit 0x8, which every mask in executeBindings includes, so a full refresh
 * rewrites all three views. btnUpdate is found only by its id and receives no bound value.
 */
package com.mimerix.junyu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mimerix.junyu.BR;
import com.mimerix.junyu.R;

public class ActivityUpdateSoftwareBindingImpl extends ActivityUpdateSoftwareBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // btn_update is reached by id alone, so it gets slot 4. mapBindings fills the remaining
        // slots from the layout.
        sViewsWithIds.put(R.id.btn_update, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityUpdateSoftwareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root LinearLayout in 0, then tvMacAddress, tvVersion, tvUpdateTip and
        // btnUpdate in 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityUpdateSoftwareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This slot order must match the mapping: 4 is btnUpdate, 1 is tvMacAddress, 3 is
        // tvUpdateTip and 2 is tvVersion.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvMacAddress.setTag(null);
        this.tvUpdateTip.setTag(null);
        this.tvVersion.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first rebind fills all three TextViews even while the
        // variables are still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so any pending variable bits are replaced by
                // 0x8. Every check in executeBindings also accepts 0x8.
                mDirtyFlags = 0x8L;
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
        // A value of the wrong type throws ClassCastException at the cast. An unknown id changes
        // nothing and returns false.
        if (BR.version == variableId) {
            setVersion((String) variable);
        }
        else if (BR.macAddress == variableId) {
            setMacAddress((String) variable);
        }
        else if (BR.versionTip == variableId) {
            setVersionTip((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVersion(@Nullable String Version) {
        this.mVersion = Version;
        synchronized(this) {
            // Bit 0x1 falls inside the 0x9 mask, which drives tvVersion.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.version);
        super.requestRebind();
    }
    @Override
    public void setMacAddress(@Nullable String MacAddress) {
        this.mMacAddress = MacAddress;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.macAddress);
        super.requestRebind();
    }
    @Override
    public void setVersionTip(@Nullable String VersionTip) {
        this.mVersionTip = VersionTip;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.versionTip);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing happen in one locked step. A setter that runs during the rebind
            // therefore sets bits for the next pass, and those bits are not wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String version = mVersion;
        java.lang.String macAddress = mMacAddress;
        java.lang.String versionTip = mVersionTip;
        java.lang.String javaLangStringVersionVersion = null;

        if ((dirtyFlags & 0x9L) != 0) {
                    // A null version still produces text: null gives "Version null", and "1.2"
                    // gives "Version 1.2".
                    javaLangStringVersionVersion = "Version " + version;
        }

        // 0xa is 0x2 (macAddress) combined with 0x8 (full refresh). 0xc likewise pairs
        // versionTip's 0x4 with 0x8.
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMacAddress, macAddress);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUpdateTip, versionTip);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVersion, javaLangStringVersionVersion);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): version
        flag 1 (0x2L): macAddress
        flag 2 (0x4L): versionTip
        flag 3 (0x8L): null
    flag mapping end*/
}
