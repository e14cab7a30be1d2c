/*
 * Concrete binding for the base confirm-review layout, set up the same way as the angbao variant.
 * Slot 0 is the root, slot 1 the shimmer view, and slots 2 to 4 the included child bindings, all
 * wired by mapBindings and then registered as contained. Its own state is one long of dirty bits
 * read and written under a lock on this. Each public call such as invalidateAll, setLifecycleOwner
 * or executeBindings is repeated on the three children in the same order.
 */
package com.renvetro.mobile.payment.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.renvetro.mobile.payment.BindingVariables;
import com.renvetro.mobile.payment.R;

public class KitBaseFragmentConfirmReviewBindingImpl extends KitBaseFragmentConfirmReviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // setIncludes(0, ...) says the included layouts sit under the root at slot 0. Their
        // bindings land in slots 2, 3 and 4, matched by position to the listed names and layout
        // ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"kit_non_refresh_fragment_confirm_review", "kit_non_refresh_fragment_confirm_review_angbao", "kit_refresh_fragment_confirm_review"},
            new int[] {2, 3, 4},
            new int[] {R.layout.kit_non_refresh_fragment_confirm_review,
                    R.layout.kit_non_refresh_fragment_confirm_review_angbao,
                    R.layout.kit_refresh_fragment_confirm_review});
        sViewsWithIds = new SparseIntArray();
        // The shimmer view is the only view located by id, and it fills slot 1.
        sViewsWithIds.put(R.id.shimmer_layout, 1);
    }

    public KitBaseFragmentConfirmReviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 has to cover slots 0 through 4. It stays equal to the IncludedLayouts size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private KitBaseFragmentConfirmReviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 gives one observable local field per child binding. Casts pick from slots in the
        // parent constructor's argument order: 2, 3, 0, 4, 1.
        super(bindingComponent, root, 3
            , (com.renvetro.mobile.payment.databinding.KitNonRefreshFragmentConfirmReviewBinding) bindings[2]
            , (com.renvetro.mobile.payment.databinding.KitNonRefreshFragmentConfirmReviewAngbaoBinding) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.renvetro.mobile.payment.databinding.KitRefreshFragmentConfirmReviewBinding) bindings[4]
            , (android.view.View) bindings[1]
            );
        // A contained child forwards its rebind requests to this binding, so there is one
        // scheduled pass for the whole tree.
        setContainedBinding(this.baseConfirmReview);
        setContainedBinding(this.baseConfirmReviewAngbao);
        this.confirmReviewParent.setTag(null);
        setContainedBinding(this.refreshBaseConfirmReview);
        setRootTag(root);
        // The all-ones initial value is replaced here by the full-refresh bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning this value replaces any per-child bits; the children are invalidated
                // directly on the next lines.
                mDirtyFlags = 0x8L;
        }
        baseConfirmReview.invalidateAll();
        baseConfirmReviewAngbao.invalidateAll();
        refreshBaseConfirmReview.invalidateAll();
        // Scheduling happens only after every child is marked dirty.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The lock covers only the flag read. The children are asked afterward, in field
            // order, until one reports pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (baseConfirmReview.hasPendingBindings()) {
            return true;
        }
        if (baseConfirmReviewAngbao.hasPendingBindings()) {
            return true;
        }
        if (refreshBaseConfirmReview.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no layout variables here. Every id returns true and nothing is kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner goes to this binding first and then to each child, so all of them observe data
        // against the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        baseConfirmReview.setLifecycleOwner(lifecycleOwner);
        baseConfirmReviewAngbao.setLifecycleOwner(lifecycleOwner);
        refreshBaseConfirmReview.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0, 1 and 2 match the three child bindings in field order. Any other id
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeBaseConfirmReview((com.renvetro.mobile.payment.databinding.KitNonRefreshFragmentConfirmReviewBinding) object, fieldId);
            case 1 :
                return onChangeBaseConfirmReviewAngbao((com.renvetro.mobile.payment.databinding.KitNonRefreshFragmentConfirmReviewAngbaoBinding) object, fieldId);
            case 2 :
                return onChangeRefreshBaseConfirmReview((com.renvetro.mobile.payment.databinding.KitRefreshFragmentConfirmReviewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBaseConfirmReview(com.renvetro.mobile.payment.databinding.KitNonRefreshFragmentConfirmReviewBinding BaseConfirmReview, int fieldId) {
        // This acts only when the child's BindingVariables.variable field changes. Returning true
        // tells the base class the change was handled and a rebind is due.
        if (fieldId == BindingVariables.variable) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBaseConfirmReviewAngbao(com.renvetro.mobile.payment.databinding.KitNonRefreshFragmentConfirmReviewAngbaoBinding BaseConfirmReviewAngbao, int fieldId) {
        // The 0x2 bit is ORed in, so other bits remain set; for example, 0x1 becomes 0x3.
        if (fieldId == BindingVariables.variable) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRefreshBaseConfirmReview(com.renvetro.mobile.payment.databinding.KitRefreshFragmentConfirmReviewBinding RefreshBaseConfirmReview, int fieldId) {
        // The 0x4 bit is added to whatever is set; for example, clean flags of 0 become 0x4.
        if (fieldId == BindingVariables.variable) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags before running the children lets a change raised during their
            // execution leave the binding pending.
            mDirtyFlags = 0;
        }
        // Each child runs its pending bindings inside this pass, in the same order as the fields.
        executeBindingsOn(baseConfirmReview);
        executeBindingsOn(baseConfirmReviewAngbao);
        executeBindingsOn(refreshBaseConfirmReview);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): baseConfirmReview
        flag 1 (0x2L): baseConfirmReviewAngbao
        flag 2 (0x4L): refreshBaseConfirmReview
        flag 3 (0x8L): null
        flag mapping end*/
}
