/*
 * Concrete binding for the SIP payee list layout. It resolves the root and thirteen id-bearing
 * views into a fourteen-slot array and hands them to the base class. It holds no variables and
 * observes no fields, so the dirty mask tracks only the full-refresh bit, and a binding pass just
 * clears it.
 */
package com.renvetro.mobile.payment.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.payment.R;

public class KitFragmentSipPayeeListBindingImpl extends KitFragmentSipPayeeListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids fill slots 1 through 13. Slot 0 is the root, which is why mapBindings is asked for
        // 14 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.transparent_overlay_loading, 1);
        sViewsWithIds.put(R.id.header_view, 2);
        sViewsWithIds.put(R.id.search_view, 3);
        sViewsWithIds.put(R.id.disclaimer_text, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
        sViewsWithIds.put(R.id.error_view, 6);
        sViewsWithIds.put(R.id.share_link, 7);
        sViewsWithIds.put(R.id.no_list_found_view, 8);
        sViewsWithIds.put(R.id.rl_payeelist_empty_message, 9);
        sViewsWithIds.put(R.id.img_no_payees, 10);
        sViewsWithIds.put(R.id.tv_nopayee, 11);
        sViewsWithIds.put(R.id.tv_nopayee_desc, 12);
        sViewsWithIds.put(R.id.search_overlay, 13);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Every bit is set at the start, so hasPendingBindings reports true until the first pass.
     */
    private long mDirtyFlags = -1L;

    public KitFragmentSipPayeeListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view's tree once and fills the array that the private
        // constructor casts from.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14,  sIncludes, sViewsWithIds));
    }
    private KitFragmentSipPayeeListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings ) {
        // Zero observed local fields, which matches the empty switch in onFieldChange.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (com.renvetro.mobile.payment.pay.view.ui.CitiErrorView) bindings[6]
            , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[2]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[13]
            , (com.renvetro.mobile.framework.ui.views.search.CitiSearchView) bindings[3]
            , (com.renvetro.mobile.framework.ui.views.CitiButton) bindings[7]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to recognise the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first pass straight away; for this binding that pass only clears the
        // flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero only between construction or invalidateAll and the next executeBindings.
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
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so the pass only resets the mask.
            // hasPendingBindings then returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

}
