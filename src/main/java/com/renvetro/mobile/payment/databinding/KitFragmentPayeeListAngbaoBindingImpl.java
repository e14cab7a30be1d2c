/*
 * Maps the views of the payee list layout into its base binding. The id table places ten views in
 * slots 2–11, and two ConstraintLayouts at slots 0 and 1 are kept in private fields. The
 * constructor hands the ten views to the superclass. The single dirty bit 0x1 is set by
 * invalidateAll and cleared by executeBindings, which writes no views. No variable is stored.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvetro.mobile.payment.AppResources;

public class KitFragmentPayeeListAngbaoBindingImpl extends KitFragmentPayeeListAngbaoBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each slot must match the cast and argument position in the private constructor. For
        // example, search_view goes to slot 4, which is passed as the eighth view argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(AppResources.ViewIds.transparent_overlay_loading, 2);
        sViewsWithIds.put(AppResources.ViewIds.header_view, 3);
        sViewsWithIds.put(AppResources.ViewIds.search_view, 4);
        sViewsWithIds.put(AppResources.ViewIds.disclaimer_text, 5);
        sViewsWithIds.put(AppResources.ViewIds.recycler_layout, 6);
        sViewsWithIds.put(AppResources.ViewIds.recycler_view, 7);
        sViewsWithIds.put(AppResources.ViewIds.error_view, 8);
        sViewsWithIds.put(AppResources.ViewIds.share_link, 9);
        sViewsWithIds.put(AppResources.ViewIds.no_list_found_view, 10);
        sViewsWithIds.put(AppResources.ViewIds.search_overlay, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public KitFragmentPayeeListAngbaoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots cover indices 0–11, the highest being search_overlay at 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    /**
     * Slots are cast in the superclass's parameter order, not in slot order; for instance, slot 5
     * comes first as the disclaimer text.
     */
    private KitFragmentPayeeListAngbaoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (com.renvetro.mobile.payment.pay.view.ui.CitiErrorView) bindings[8]
            , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.FrameLayout) bindings[11]
            , (com.renvetro.mobile.framework.ui.views.search.CitiSearchView) bindings[4]
            , (com.renvetro.mobile.framework.ui.views.CitiButton) bindings[9]
            , (android.view.View) bindings[2]
            );
        // Slots 0 and 1 have no id entry. They are the outer and inner ConstraintLayouts, and each
        // has its tag cleared after mapping.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // setRootTag ties the root to this binding, and invalidateAll then schedules the first
        // rebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one flag bit exists here, so invalidateAll assigns 0x1.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True only between invalidateAll and the next executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for any id without storing the value or checking its type.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this always returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole rebind; afterwards hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
