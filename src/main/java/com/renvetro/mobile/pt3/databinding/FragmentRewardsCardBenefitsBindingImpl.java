/*
 * Fills the card benefits binding from an inflated tree and keeps the dirty flags ViewDataBinding
 * uses to schedule rebinds. The public constructor has mapBindings walk the tree into a 15-slot
 * array, using sViewsWithIds to place each view that has an id. The private constructor then casts
 * those slots into the base fields. The layout has no expressions, so setViewModel only stores its
 * value, and executeBindings only clears mDirtyFlags. invalidateAll sets that field and
 * hasPendingBindings reads it, both under the same lock.
 */
package com.renvetro.mobile.pt3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.pt3.BR;
import com.renvetro.mobile.pt3.R;

/**
 * Binds R.layout.fragment_rewards_card_benefits: each view found by its id; the variables are stored for the screen to read.
 */
public class FragmentRewardsCardBenefitsBindingImpl extends FragmentRewardsCardBenefitsBinding {

    /**
     * No included layouts, so mapBindings has none to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The values are indexes into the bindings array. Slot 0 is the root, so ids start at 1,
        // and the highest, 14, sets the array size to 15.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.benefitsArrow, 1);
        sViewsWithIds.put(R.id.benefitsTitle, 2);
        sViewsWithIds.put(R.id.benefitImage, 3);
        sViewsWithIds.put(R.id.tickImage1, 4);
        sViewsWithIds.put(R.id.desc1, 5);
        sViewsWithIds.put(R.id.tickImage2, 6);
        sViewsWithIds.put(R.id.desc2, 7);
        sViewsWithIds.put(R.id.tickImage3, 8);
        sViewsWithIds.put(R.id.desc3, 9);
        sViewsWithIds.put(R.id.tickImage4, 10);
        sViewsWithIds.put(R.id.desc4, 11);
        sViewsWithIds.put(R.id.tickImage5, 12);
        sViewsWithIds.put(R.id.desc5, 13);
        sViewsWithIds.put(R.id.termsAndConditions, 14);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * 15 is root slot 0 plus the 14 views with ids. A new entry in sViewsWithIds needs this count
     * raised to match, or its index falls outside the array.
     */
    public FragmentRewardsCardBenefitsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private FragmentRewardsCardBenefitsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: benefitImage
        // comes first but sits in slot 3, and benefitsArrow in slot 1. The 0 means no observable
        // fields are watched.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            );
        // Slot 0 is the root; the cast holds only while the layout's root is a LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag records this binding on the root view. invalidateAll then schedules the first
        // pass, which has nothing to bind.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x1 is the only flag bit, since no variable feeds an expression. requestRebind asks
     * ViewDataBinding to run executeBindings later.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction until executeBindings clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Returns false for any id other than BR.viewModel, so a caller setting variables by id can
     * tell the layout lacks that variable. A value of another type throws ClassCastException at
     * the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((com.renvetro.mobile.pt3.starter.rewards.viewmodel.RewardsRedeemContentViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable com.renvetro.mobile.pt3.starter.rewards.viewmodel.RewardsRedeemContentViewModel viewModel) {
        // No expression in the layout reads it: storing it schedules no rebind.
        this.mViewModel = viewModel;
    }

    /**
     * No observable fields are registered, so no change is reported.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Nothing to evaluate; clearing the flags is what makes hasPendingBindings return false.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * The initializer runs right after super returns, so the flags start all-ones. The
     * constructor's invalidateAll then sets them to 0x1, and executeBindings takes them to 0.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
