/*
 * Concrete binding for the portfolio analysis tab. The id table maps four views to array slots 1
 * through 4, and mapBindings fills a five-slot array with the root scroll view at slot 0. The
 * private constructor passes each slot, cast to its view type, to the base constructor in the
 * base's parameter order rather than slot order. No variables or observed fields exist, so a
 * rebind only resets the dirty flag.
 */
package com.renvetro.mobile.pt3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.pt3.R;

public class FragmentWtTabPortfolioAnalysisBindingImpl extends FragmentWtTabPortfolioAnalysisBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The numbers are array slots, not ids; for example the shimmer layout sits in slot 3 but
        // is the third argument after the slot 1 linear layout and the slot 0 scroll view.
        sViewsWithIds.put(R.id.invest_portfolio_analysis_layout, 1);
        sViewsWithIds.put(R.id.recycler_view_portfolio_analysis, 2);
        sViewsWithIds.put(R.id.portfolio_analysis_shimmer, 3);
        sViewsWithIds.put(R.id.retryErrorView, 4);
    }

    public FragmentWtTabPortfolioAnalysisBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentWtTabPortfolioAnalysisBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameters, reading slots 1, 0, 3, 2, 4;
        // changing either order alone would hand views to the wrong fields or fail a cast.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (com.renvetro.mobile.framework.ui.views.shimmer.CitiShimmerLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.renvetro.mobile.framework.ui.views.CitiErrorWithRetryView) bindings[4]
            );
        this.portfolioAnalysisNestedAnalysis.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the single refresh bit; requestRebind leads to executeBindings, which
                // clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until the first executeBindings, because the
            // constructor calls invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
