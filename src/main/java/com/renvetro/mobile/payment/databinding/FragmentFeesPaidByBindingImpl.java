/*
 * Concrete binding for fragment_fees_paid_by. The constructor maps six view slots from the tree,
 * passes them to the abstract parent and forces an initial invalidate. setViewModel stores the
 * model but sets no dirty bit. executeBindings only clears mDirtyFlags, so no view here is updated
 * from the model. The flags just record whether a rebind is still pending.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.payment.AppResources;
import com.renvetro.mobile.payment.BindingVariables;

public class FragmentFeesPaidByBindingImpl extends FragmentFeesPaidByBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts; five ids map to slots 1 to 5, and slot 0 is the root FrameLayout.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(AppResources.ViewIds.innerLayout, 1);
        sViewsWithIds.put(AppResources.ViewIds.fees_paid_by_header, 2);
        sViewsWithIds.put(AppResources.ViewIds.purposeCodeListSearchView, 3);
        sViewsWithIds.put(AppResources.ViewIds.fees_paid_by_recyclerView, 4);
        sViewsWithIds.put(AppResources.ViewIds.overlayLayout, 5);
    }

    private long mDirtyFlags = -1;
    public FragmentFeesPaidByBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentFeesPaidByBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are registered, which matches
        // onFieldChange returning false for every input.
        super(bindingComponent, root, 0
            , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[0]
            , (com.renvetro.mobile.framework.ui.views.search.CitiSearchView) bindings[3]
            );
        // For example, fees_paid_by_header maps to slot 2 in the static table, so bindings[2]
        // became feesPaidByHeader; the root at slot 0 only has its mapping tag cleared here.
        this.parentLayout.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Any other id returns false, so the caller can tell that the variable does not belong to
        // this layout.
        if (BindingVariables.viewModel == variableId) {
            setViewModel((crb.viewmodel.CrossBorderDefaults) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable crb.viewmodel.CrossBorderDefaults ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
