/*
 * Builds the binding for kit_non_refresh_fragment_summary_dynamic by walking the root once through
 * mapBindings. That call fills a nine-slot array: slot 0 holds the root and slots 1 to 8 hold the
 * ids registered in sViewsWithIds. Each slot is then cast to its view type and passed to the
 * parent constructor. After construction, mDirtyFlags is the only state, and every read and write
 * of it happens inside synchronized(this). A cycle runs invalidateAll, then requestRebind, then
 * executeBindings, which resets the flags.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.payment.R;

/**
 * Binding of kit_non_refresh_fragment_summary_dynamic: its views are looked up by id; it has no expressions, so a pass only clears
 * the dirty flags (and those of the layouts it includes).
 */
public class KitNonRefreshFragmentSummaryDynamicBindingImpl extends KitNonRefreshFragmentSummaryDynamicBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    /**
     * -1L sets every bit, so the binding counts as dirty from the start; the constructor's
     * invalidateAll then narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Slot 0 is the root, found by its tag.
        sViewsWithIds = new android.util.SparseIntArray();
        // Each put maps a view id to its array slot. For example, confirmation_view goes to slot
        // 3, which the private constructor casts to CitiConfirmationView.
        sViewsWithIds.put(R.id.body_order_layout, 1);
        sViewsWithIds.put(R.id.bottom_order_layout, 2);
        sViewsWithIds.put(R.id.confirmation_view, 3);
        sViewsWithIds.put(R.id.header_order_layout, 4);
        sViewsWithIds.put(R.id.header_summary, 5);
        sViewsWithIds.put(R.id.non_refresh_summary_parent, 6);
        sViewsWithIds.put(R.id.scroll_view_summary, 7);
        sViewsWithIds.put(R.id.summary_share_linear_layout, 8);
    }

    public KitNonRefreshFragmentSummaryDynamicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root plus the eight ids registered above, whose highest slot is 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private KitNonRefreshFragmentSummaryDynamicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (com.renvetro.mobile.framework.ui.views.CitiConfirmationView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            );
        ((View) bindings[0]).setTag(null);
        // Records this binding on the root so a later bind on the same view finds it.
        // invalidateAll then schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction until executeBindings sets the flags to 0.
     */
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * No variables exist, so every variableId is reported as not handled.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    /**
     * The local field count passed up is 0, so no observed field can ask for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No view takes a bound value. The pass only zeroes mDirtyFlags, which turns
     * hasPendingBindings false.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
