/*
 * Binds the plain summary layout, which has no binding expressions. The constructor maps the tree
 * into a 7-slot array, hands the typed views to the superclass and clears the root's mapping tag.
 * Dirty bit 0x1 marks a full invalidation. executeBindings only clears that bit, so a pass does no
 * view work, and hasPendingBindings reports true only between an invalidateAll and the next pass.
 */
package com.renvetro.mobile.payment.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class KitNonRefreshFragmentSummaryBindingImpl extends KitNonRefreshFragmentSummaryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts; slot 0 is the root, found by tag, and slots 1 to 6 come from this
        // id table.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.header_summary, 1);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.scrollView_summary, 2);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.summary_share_linearLayout, 3);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.summary_confirmation_view, 4);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.summary_details, 5);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.summary_share, 6);
    }

    public KitNonRefreshFragmentSummaryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private KitNonRefreshFragmentSummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields because nothing is observed, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (com.renvetro.mobile.framework.ui.views.CitiConfirmationView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            );
        this.nonRefreshSummaryParent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // The layout declares no variables; this returns true for any id without storing the
        // value.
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
        // With no expressions to evaluate, a pass only resets the bit.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * The constructor's invalidateAll replaces this all-ones start value with 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
