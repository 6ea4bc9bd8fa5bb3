/*
 * Concrete binding for fragment_news, which includes the news_item_header layout as a nested
 * binding. Static tables map view ids and the include to slots in an array of 9 that mapBindings
 * fills from the root view; the private constructor casts those slots into the base-class fields.
 * The dirty-flag bits are shared: bit 0x1 records a change reported by newsBanner, bit 0x2 a full
 * invalidation. executeBindings clears every bit and then rebinds only the nested header, because
 * this layout binds no expressions of its own.
 */
package com.mimerix.junyu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mimerix.junyu.BR;
import com.mimerix.junyu.R;

public class FragmentNewsBindingImpl extends FragmentNewsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 9 slots: index 0 is the root LinearLayout, 1 the LinearLayout holding the include, 2 the
        // included header, and 3 to 8 the id-bearing views below.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // Inside the view at slot 1, the news_item_header include becomes a nested binding stored
        // at slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"news_item_header"},
            new int[] {2},
            new int[] {com.mimerix.junyu.R.layout.news_item_header});
        // Maps each view id to its slot, for example R.id.btn_retry to 8, which the constructor
        // casts to the btnRetry TextView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content, 3);
        sViewsWithIds.put(R.id.gv_goods_class, 4);
        sViewsWithIds.put(R.id.news_list, 5);
        sViewsWithIds.put(R.id.gv_goods, 6);
        sViewsWithIds.put(R.id.ll_error, 7);
        sViewsWithIds.put(R.id.btn_retry, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public FragmentNewsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills an array of 9 using sIncludes and
        // sViewsWithIds; the private constructor then consumes that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentNewsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared, the observed newsBanner at local id 0, which onFieldChange
        // dispatches on.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[8]
            , (android.widget.ScrollView) bindings[3]
            , (com.mimerix.junyu.widget.FillGridView) bindings[6]
            , (android.widget.GridView) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (com.mimerix.junyu.databinding.NewsItemHeaderBinding) bindings[2]
            , (com.mimerix.junyu.widget.FillRecyclerView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags on bound views are cleared once they are mapped; mboundView1 gets the same
        // treatment below.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Registers newsBanner as local field 0, so its change reports arrive at onFieldChange and
        // it takes part in this binding's rebinds.
        setContainedBinding(this.newsBanner);
        setRootTag(root);
        // Marks everything dirty and schedules the first rebind right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-invalidation bit 0x2 and drops any pending 0x1 bit, since a
                // full rebind covers that change too.
                mDirtyFlags = 0x2L;
        }
        // Cascades into the nested header so that it also rebinds from scratch.
        newsBanner.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag check is synchronized with the writers in invalidateAll and
            // onChangeNewsBanner, so the value read is current.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested header also counts, even when this binding's own flags are
        // zero.
        if (newsBanner.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every variable id as handled but stores nothing.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner to the nested header so both follow the same lifecycle.
        newsBanner.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0, newsBanner, is handled; any other id returns false, meaning no rebind
        // is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeNewsBanner((com.mimerix.junyu.databinding.NewsItemHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNewsBanner(com.mimerix.junyu.databinding.NewsItemHeaderBinding NewsBanner, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1; a change to a single field of the
        // header returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the work runs, so a change raised during the rebind sets
            // them again instead of being lost.
            mDirtyFlags = 0;
        }
        // Rebinds the nested header; this layout has no bindings of its own to run.
        executeBindingsOn(newsBanner);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
