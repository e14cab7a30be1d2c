/*
 * Concrete binding for the wealth dashboard. The id table assigns eleven views to array slots 1 to
 * 11, and mapBindings fills a twelve-slot array with the root layout in slot 0. The private
 * constructor casts each slot to the matching base constructor parameter type. A presenter can
 * arrive through setViewModel or through setVariable, which routes variable id 26 to it. Flag 0x1
 * belongs to the presenter and 0x2 to a full refresh; executeBindings only clears them, so no view
 * is written from the presenter here.
 */
package com.renvetro.mobile.pt3.databinding;

import wealth.dashboard.CMWealthDashboardPresenter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.pt3.R;

public class FragmentWtWealthDashboardBindingImpl extends FragmentWtWealthDashboardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Example: wealth_header takes slot 1 and wealth_tooltip slot 6, so the constructor reads
        // bindings[1] for the header view and bindings[6] for the tooltip.
        sViewsWithIds.put(R.id.wealth_header, 1);
        sViewsWithIds.put(R.id.wealth_summary, 2);
        sViewsWithIds.put(R.id.wealth_summary_title, 3);
        sViewsWithIds.put(R.id.wealth_summary_amount, 4);
        sViewsWithIds.put(R.id.wealth_as_of_date, 5);
        sViewsWithIds.put(R.id.wealth_tooltip, 6);
        sViewsWithIds.put(R.id.wealth_summary_shimmer, 7);
        sViewsWithIds.put(R.id.wealth_summary_shimmer_layer, 8);
        sViewsWithIds.put(R.id.wealth_gold_gradient, 9);
        sViewsWithIds.put(R.id.wealth_overview_recycler, 10);
        sViewsWithIds.put(R.id.retryErrorView, 11);
    }

    public FragmentWtWealthDashboardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is one root slot plus the eleven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentWtWealthDashboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (com.renvetro.mobile.framework.ui.views.CitiErrorWithRetryView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[9]
            , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (com.renvetro.mobile.framework.ui.views.shimmer.CitiShimmerLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            );
        this.investWealthRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the refresh bit; 0x1 is reserved for the presenter, per the mapping
                // below.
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
        // Any other id leaves the presenter untouched and returns false, telling the caller this
        // layout has no such variable.
        if (26 == variableId) {
            setViewModel((CMWealthDashboardPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CMWealthDashboardPresenter ViewModel) {
        // Stores the presenter without touching mDirtyFlags or requesting a rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing both bits is the whole rebind, since no view reads the presenter.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
