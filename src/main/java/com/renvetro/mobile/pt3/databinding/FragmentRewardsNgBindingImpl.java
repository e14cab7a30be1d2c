/*
 * Fills the rewards binding from an inflated tree and keeps the dirty flags that gate rebinding.
 * mapBindings places the root and the five views with ids into a 6-slot array by the indexes in
 * sViewsWithIds, and the private constructor casts them into the base fields. No layout expression
 * reads the view model, so executeBindings does nothing but clear the flags that invalidateAll
 * set.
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
 * Binds R.layout.fragment_rewards_ng: each view found by its id; the variables are stored for the screen to read.
 */
public class FragmentRewardsNgBindingImpl extends FragmentRewardsNgBinding {

    /**
     * No included layouts to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Indexes 1 to 5 are the view slots; slot 0 is left for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rewardsHeader, 1);
        sViewsWithIds.put(R.id.loader, 2);
        sViewsWithIds.put(R.id.rewardsDashboard, 3);
        sViewsWithIds.put(R.id.rewardsBody, 4);
        sViewsWithIds.put(R.id.citiInvestPortfolioViewpager, 5);
    }

    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * 6 slots: the root plus five views with ids. The count must grow with sViewsWithIds.
     */
    public FragmentRewardsNgBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentRewardsNgBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order: the view pager is passed first but sits in slot
        // 5. The 0 means no observable fields.
        super(bindingComponent, root, 0
            , (com.renvetro.mobile.framework.ui.views.CitiViewPager) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[1]
            );
        // The cast holds only while the layout's root is a RelativeLayout.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root, then schedules a first pass that binds nothing.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x1 is the single flag bit; requestRebind lets ViewDataBinding run executeBindings later.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True until the first executeBindings run.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Only BR.viewModel is accepted; other ids give false, and a value of the wrong type fails at
     * the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((com.renvetro.mobile.pt3.starter.rewards.viewmodel.RewardsNGViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable com.renvetro.mobile.pt3.starter.rewards.viewmodel.RewardsNGViewModel viewModel) {
        // No expression in the layout reads it: storing it schedules no rebind.
        this.mViewModel = viewModel;
    }

    /**
     * No fields are watched, so no change is reported.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clearing the flags under the lock makes hasPendingBindings false.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts all-ones after super returns, becomes 0x1 when the constructor calls invalidateAll,
     * and becomes 0 after executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
