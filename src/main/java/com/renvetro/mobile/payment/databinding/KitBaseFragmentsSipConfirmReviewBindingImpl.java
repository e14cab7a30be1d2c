/*
 * Implements the confirm-review holder by mapping the inflated tree into four slots and wiring the
 * two included confirm-review bindings as contained children. Invalidation, lifecycle,
 * pending-binding checks and execution are passed on to those children. The layout declares no
 * variables, so the only dirty state is one bit per child plus the bit set by invalidateAll.
 * executeBindings clears that state and runs each child's pending bindings.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

public class KitBaseFragmentsSipConfirmReviewBindingImpl extends KitBaseFragmentsSipConfirmReviewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots: 0 is the root ConstraintLayout, 1 is the shimmer view found by id, and 2 and
        // 3 are the non-refresh and refresh includes, both inside slot 0.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
            new String[] {"kit_non_refresh_fragment_confirm_review", "kit_refresh_fragment_confirm_review"},
            new int[] {2, 3},
            new int[] {com.renvetro.mobile.payment.AppResources.layout.kit_non_refresh_fragment_confirm_review,
                com.renvetro.mobile.payment.AppResources.layout.kit_refresh_fragment_confirm_review});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1 is looked up by view id rather than by tag, which is why the constructor leaves
        // its tag alone.
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.shimmer_layout, 1);
    }

    public KitBaseFragmentsSipConfirmReviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private KitBaseFragmentsSipConfirmReviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed local fields, matching cases 0 and 1 in onFieldChange; each cast must match
        // the slot assigned above, or construction throws ClassCastException.
        super(bindingComponent, root, 2
            , (com.renvetro.mobile.payment.databinding.KitNonRefreshFragmentConfirmReviewBinding) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.renvetro.mobile.payment.databinding.KitRefreshFragmentConfirmReviewBinding) bindings[3]
            , (View) bindings[1]
            );
        setContainedBinding(this.baseConfirmReview);
        // mapBindings has already used the root's tag, so it is cleared here, and setRootTag then
        // stores this binding there.
        this.confirmReviewParent.setTag(null);
        setContainedBinding(this.refreshBaseConfirmReview);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is flag 2, the bit no child owns, so the binding becomes dirty without
                // marking either child as changed.
                mDirtyFlags = 0x4L;
        }
        baseConfirmReview.invalidateAll();
        refreshBaseConfirmReview.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True if this binding has any bit set or if either child still has work to run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (baseConfirmReview.hasPendingBindings()) {
            return true;
        }
        if (refreshBaseConfirmReview.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout has no variables, so any id is reported as set and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        baseConfirmReview.setLifecycleOwner(lifecycleOwner);
        refreshBaseConfirmReview.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case 0 is the non-refresh child and case 1 is the refresh child; any other id is
        // ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeBaseConfirmReview((com.renvetro.mobile.payment.databinding.KitNonRefreshFragmentConfirmReviewBinding) object, fieldId);
            case 1 :
                return onChangeRefreshBaseConfirmReview((com.renvetro.mobile.payment.databinding.KitRefreshFragmentConfirmReviewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBaseConfirmReview(com.renvetro.mobile.payment.databinding.KitNonRefreshFragmentConfirmReviewBinding BaseConfirmReview, int fieldId) {
        // Only a change to the whole child (_all) dirties this binding; narrower field changes
        // return false and request nothing.
        if (fieldId == com.renvetro.mobile.payment.BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRefreshBaseConfirmReview(com.renvetro.mobile.payment.databinding.KitRefreshFragmentConfirmReviewBinding RefreshBaseConfirmReview, int fieldId) {
        if (fieldId == com.renvetro.mobile.payment.BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(baseConfirmReview);
        executeBindingsOn(refreshBaseConfirmReview);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): BaseConfirmReview
        flag 1 (0x2L): RefreshBaseConfirmReview
        flag 2 (0x4L): null
    flag mapping end*/
}
