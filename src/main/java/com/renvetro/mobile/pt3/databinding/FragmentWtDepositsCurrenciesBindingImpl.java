/*
 * Builds the binding for R.layout.fragment_wt_deposits_currencies. The public constructor collects
 * the views by id in one walk of the tree, the private constructor hands them to the superclass,
 * and the dirty flag then tracks pending passes. No view depends on a variable, so a pass only
 * clears the flag.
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
 * Binds R.layout.fragment_wt_deposits_currencies: each view found by its id; the variables are stored for the screen to read.
 */
public class FragmentWtDepositsCurrenciesBindingImpl extends FragmentWtDepositsCurrenciesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each id a slot from 1 to 17. Slot 0 is filled by the root itself, so no id is listed
     * for it.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.headerViewDepositsAndCurrencies, 1);
        sViewsWithIds.put(R.id.scrollView, 2);
        sViewsWithIds.put(R.id.headerDepositCurrencySummary, 3);
        sViewsWithIds.put(R.id.depositsCurrenciesHeaderShimmer, 4);
        sViewsWithIds.put(R.id.headerDepositCurrenciesRelationship, 5);
        sViewsWithIds.put(R.id.headerDepositCurrenciesAssetLabel, 6);
        sViewsWithIds.put(R.id.valueMonthsBalance, 7);
        sViewsWithIds.put(R.id.pillViewPercent, 8);
        sViewsWithIds.put(R.id.tooltipDisclaimer, 9);
        sViewsWithIds.put(R.id.constraintLayoutLcySwitch, 10);
        sViewsWithIds.put(R.id.shimmerSwitchLay, 11);
        sViewsWithIds.put(R.id.textViewShowIn, 12);
        sViewsWithIds.put(R.id.switchSGD, 13);
        sViewsWithIds.put(R.id.barChartView, 14);
        sViewsWithIds.put(R.id.recyclerDepositsCurrencies, 15);
        sViewsWithIds.put(R.id.loaderLayout, 16);
        sViewsWithIds.put(R.id.retryErrorView, 17);
    }

    public FragmentWtDepositsCurrenciesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 18 slots: the root at 0 plus the 17 ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private FragmentWtDepositsCurrenciesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument is read by slot: rltParentLayout gets bindings[0], the root, and
        // barChartView gets bindings[14] because sViewsWithIds puts R.id.barChartView at 14. A
        // view of the wrong type in any slot throws ClassCastException here.
        super(bindingComponent, root, 0
            , (com.renvetro.mobile.framework.ui.views.barchart.BarChart) bindings[14]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[1]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (com.renvetro.mobile.framework.ui.views.CitiErrorWithRetryView) bindings[17]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (android.widget.LinearLayout) bindings[11]
            , (com.renvetro.mobile.framework.ui.views.CitiSwitch) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the root's plain tag, and then setRootTag stores this binding on root so a later
        // bind or lookup on that view finds it.
        this.rltParentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag bit in use, and requestRebind schedules executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.viewModel is accepted, and other ids return false. A value of another type
        // throws ClassCastException in the cast.
        if (BR.viewModel == variableId) {
            setViewModel((wealth.dashboard.DepositsViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable wealth.dashboard.DepositsViewModel viewModel) {
        // No expression in the layout reads it: storing it schedules no rebind.
        this.mViewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the count passed up is 0, so no field change
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view depends on a variable, so clearing the flag completes the pass.
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with all bits set, and the constructor's invalidateAll replaces this with 0x1 before
     * any pass runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
