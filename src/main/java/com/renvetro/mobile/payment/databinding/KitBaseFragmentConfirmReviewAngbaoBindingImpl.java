/*
 * Concrete binding for the angbao confirm-review layout. mapBindings fills a five-slot array with
 * the root, the shimmer view and the bindings of three included layouts; these go to the parent's
 * fields, and the three are registered as contained bindings. Every lifecycle call fans out to
 * those children: invalidateAll, setLifecycleOwner and executeBindings pass the same call down,
 * and hasPendingBindings asks each child in turn. A long bit set, guarded by locking on this,
 * records pending work.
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

public class KitBaseFragmentConfirmReviewAngbaoBindingImpl extends KitBaseFragmentConfirmReviewAngbaoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five is the total slot count. setIncludes(0, ...) places the included layouts inside the
        // root at slot 0 and sends their bindings to slots 2, 3 and 4, in the same order as the
        // names and layout ids listed beside them.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"kit_non_refresh_fragment_confirm_review", "kit_non_refresh_fragment_confirm_review_angbao", "kit_refresh_fragment_confirm_review"},
            new int[] {2, 3, 4},
            new int[] {R.layout.kit_non_refresh_fragment_confirm_review,
                    R.layout.kit_non_refresh_fragment_confirm_review_angbao,
                    R.layout.kit_refresh_fragment_confirm_review});
        sViewsWithIds = new SparseIntArray();
        // Only the shimmer view is found by id. It takes slot 1, between the root and the included
        // bindings.
        sViewsWithIds.put(R.id.shimmer_layout, 1);
    }

    public KitBaseFragmentConfirmReviewAngbaoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 must equal the IncludedLayouts size, which is the highest slot plus one; a smaller
        // count would leave no room for slot 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private KitBaseFragmentConfirmReviewAngbaoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are three local fields, one per child binding, numbered 0 to 2 in onFieldChange.
        // The arguments follow the parent constructor's order, not slot order, so slot 0 becomes
        // confirmReviewParent and slot 1 becomes shimmerLayout.
        super(bindingComponent, root, 3
            , (com.renvetro.mobile.payment.databinding.KitNonRefreshFragmentConfirmReviewBinding) bindings[2]
            , (com.renvetro.mobile.payment.databinding.KitNonRefreshFragmentConfirmReviewAngbaoBinding) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.renvetro.mobile.payment.databinding.KitRefreshFragmentConfirmReviewBinding) bindings[4]
            , (android.view.View) bindings[1]
            );
        // Registering a child as contained makes its rebind requests go to this binding instead of
        // being scheduled separately.
        setContainedBinding(this.baseConfirmReview);
        setContainedBinding(this.baseConfirmReviewAngbao);
        this.confirmReviewParent.setTag(null);
        setContainedBinding(this.refreshBaseConfirmReview);
        setRootTag(root);
        // This makes the first pass pending for this binding and for every child.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x8 drops any per-child bits. Those changes are still covered, because
                // each child is invalidated next.
                mDirtyFlags = 0x8L;
        }
        baseConfirmReview.invalidateAll();
        baseConfirmReviewAngbao.invalidateAll();
        refreshBaseConfirmReview.invalidateAll();
        // This is called last, so the rebind is scheduled only after every child is dirty.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flags are read under the lock. The children are then checked
            // in field order and the first true result returns. For example, clean flags with only
            // refreshBaseConfirmReview pending give true at the third check.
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
        // The layout has no variables of its own. The value is dropped and every id reports true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Each child gets the same owner, so observable data in any included layout follows the
        // same lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        baseConfirmReview.setLifecycleOwner(lifecycleOwner);
        baseConfirmReviewAngbao.setLifecycleOwner(lifecycleOwner);
        refreshBaseConfirmReview.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids outside 0 to 2 fall through and return false, so the change is ignored.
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
        // Only a change to the child's BindingVariables.variable field marks this binding dirty;
        // any other field id returns false. For example, flags of 0x8 become 0x9.
        if (fieldId == BindingVariables.variable) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBaseConfirmReviewAngbao(com.renvetro.mobile.payment.databinding.KitNonRefreshFragmentConfirmReviewAngbaoBinding BaseConfirmReviewAngbao, int fieldId) {
        // Starting from clean flags of 0, this gives 0x2, which is enough for hasPendingBindings
        // to return true.
        if (fieldId == BindingVariables.variable) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRefreshBaseConfirmReview(com.renvetro.mobile.payment.databinding.KitRefreshFragmentConfirmReviewBinding RefreshBaseConfirmReview, int fieldId) {
        // The 0x4 bit is ORed in, so bits already set by other children survive; for example, 0x3
        // becomes 0x7.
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
            // Flags are cleared before the children run. A change reported while they execute sets
            // a new bit and stays pending instead of being wiped.
            mDirtyFlags = 0;
        }
        // Each child is brought up to date within this same pass, in field order.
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
