/*
 * Builds the binding for R.layout.fragment_wt_invest_portfolio. The public constructor gathers the
 * views into an array in one walk of the tree, the private constructor passes them to the
 * superclass by slot, and the dirty flag tracks whether a pass is pending. There are no variables
 * or expressions, so a pass only clears the flag.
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
 * Binds R.layout.fragment_wt_invest_portfolio: each view found by its id; the layout has no variables.
 */
public class FragmentWtInvestPortfolioBindingImpl extends FragmentWtInvestPortfolioBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each id one slot from 1 to 19. Slot 0 is left for the root, which mapBindings places
     * there itself.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.headerViewInvestPortfolio, 1);
        sViewsWithIds.put(R.id.appBar, 2);
        sViewsWithIds.put(R.id.portfolioSummaryContainer, 3);
        sViewsWithIds.put(R.id.portfolioSummaryShimmer, 4);
        sViewsWithIds.put(R.id.headerPortfolioRelationship, 5);
        sViewsWithIds.put(R.id.headerPortfolioLabel, 6);
        sViewsWithIds.put(R.id.valuePortfolioBalance, 7);
        sViewsWithIds.put(R.id.pillViewPercent, 8);
        sViewsWithIds.put(R.id.tooltipDisclaimer, 9);
        sViewsWithIds.put(R.id.textviewInvestAmt, 10);
        sViewsWithIds.put(R.id.valueInvestAmt, 11);
        sViewsWithIds.put(R.id.textviewUnrealGain, 12);
        sViewsWithIds.put(R.id.valueUnrealGain, 13);
        sViewsWithIds.put(R.id.donutContainer, 14);
        sViewsWithIds.put(R.id.largeDonut, 15);
        sViewsWithIds.put(R.id.citiSlidingTablayout, 16);
        sViewsWithIds.put(R.id.citiSlidingTablayoutShimmer, 17);
        sViewsWithIds.put(R.id.citiInvestPortfolioViewpager, 18);
        sViewsWithIds.put(R.id.citiInvestPortfolioRetryview, 19);
    }

    public FragmentWtInvestPortfolioBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 20 slots: the root at 0 plus the 19 ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private FragmentWtInvestPortfolioBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are picked by slot, not by order: appBar is bindings[2] because R.id.appBar
        // maps to 2, and relativeLayoutParent is bindings[0], the root.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (com.renvetro.mobile.framework.ui.views.CitiErrorWithRetryView) bindings[19]
            , (com.renvetro.mobile.framework.ui.views.CitiViewPager) bindings[18]
            , (com.renvetro.mobile.framework.ui.views.tabbar.SlidingTabLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[1]
            , (com.renvetro.mobile.framework.ui.views.donut.LargeDonutChart) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            );
        // Clears the root's plain tag, and then setRootTag stores this binding on root so a later
        // bind on that view returns it.
        this.relativeLayoutParent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the one flag bit in use, and requestRebind schedules executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true until executeBindings clears the flag: 0x1 gives true and 0 gives
            // false.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable exists, so every id is declined with false and the value is ignored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever reported here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound to views, so clearing the flag ends the pass.
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with all bits set, and invalidateAll in the constructor replaces it with 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
