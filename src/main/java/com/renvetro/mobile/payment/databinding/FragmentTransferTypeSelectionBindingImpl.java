/*
 * Binds the transfer-type selection layout. The constructor has the data binding library walk the
 * inflated tree once and collect a root RelativeLayout, a header view and a RecyclerView into a
 * three-slot array, then passes the last two to the parent class. The layout declares no variables
 * or observed fields, so the dirty-flag cycle is small: invalidateAll raises one bit,
 * hasPendingBindings reports it, and executeBindings clears it.
 */
package com.renvetro.mobile.payment.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.payment.R;

public class FragmentTransferTypeSelectionBindingImpl extends FragmentTransferTypeSelectionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 holds the
        // root, so the two id-only views take slots 1 and 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_adhoc_transfer_type, 1);
        sViewsWithIds.put(R.id.rv_adhoc_transfer_type, 2);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentTransferTypeSelectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 sizes the array as the root plus the two id-mapped views. This count and
        // sViewsWithIds must change together.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentTransferTypeSelectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of zero means nothing here is observed, which is why onFieldChange
        // has no cases.
        super(bindingComponent, root, 0
            , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's tag has already been read during mapping, so it is cleared once the view is
        // captured.
        this.mboundView0.setTag(null);

        setRootTag(root);
        // The field initializer ran before this body, so its all-ones value is replaced here by
        // the single refresh bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so any earlier bits give way to the one
                // full-refresh bit.
                mDirtyFlags = 0x1L;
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
        // This layout has no variables. The value is dropped and every id reports true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No data is bound, so running the bindings only marks the binding clean.
            // hasPendingBindings then returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
