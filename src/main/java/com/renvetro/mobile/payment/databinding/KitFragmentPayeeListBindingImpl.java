/*
 * Holds the views of the payee list screen. A fixed table maps nine view ids to slots 1 to 9.
 * mapBindings fills a ten-slot array from the inflated root, with slot 0 holding the root, and the
 * private constructor passes those slots to the parent constructor. The layout has no variables
 * and no observed fields. The dirty flag therefore only records whether the rebind that
 * invalidateAll queues during construction has run yet.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.payment.AppResources;

public class KitFragmentPayeeListBindingImpl extends KitFragmentPayeeListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. The numbers must match the indices cast
     * in the private constructor. For example, share_link goes to slot 7, and bindings[7] is
     * passed as the button argument.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(AppResources.id.transparent_overlay_loading, 1);
        sViewsWithIds.put(AppResources.id.header_view, 2);
        sViewsWithIds.put(AppResources.id.search_view, 3);
        sViewsWithIds.put(AppResources.id.disclaimer_text, 4);
        sViewsWithIds.put(AppResources.id.recycler_view, 5);
        sViewsWithIds.put(AppResources.id.error_view, 6);
        sViewsWithIds.put(AppResources.id.share_link, 7);
        sViewsWithIds.put(AppResources.id.no_list_found_view, 8);
        sViewsWithIds.put(AppResources.id.search_overlay, 9);
    }

    @NonNull
    private final ConstraintLayout payeeListRoot;
    /**
     * Starts with every bit set. The constructor's invalidateAll overwrites it with 1, and
     * executeBindings clears it to 0.
     */
    private long mDirtyFlags = -1L;

    public KitFragmentPayeeListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 10 covers the root in slot 0 plus the nine mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private KitFragmentPayeeListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[4], (com.renvetro.mobile.payment.pay.view.ui.CitiErrorView) bindings[6], (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[2], (android.widget.TextView) bindings[8], (androidx.recyclerview.widget.RecyclerView) bindings[5], (android.widget.FrameLayout) bindings[9], (com.renvetro.mobile.framework.ui.views.search.CitiSearchView) bindings[3], (com.renvetro.mobile.framework.ui.views.CitiButton) bindings[7], (android.view.View) bindings[1]);
        // Slot 0 is the root of the layout, kept here because the parent receives only slots 1 to
        // 9.
        this.payeeListRoot = (ConstraintLayout) bindings[0];
        this.payeeListRoot.setTag(null);


        // Records this binding on the root view so that it can be found again from that view.
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout has no variables, so nothing is stored and every id is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
