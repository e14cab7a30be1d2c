/*
 * Fills LayoutItemSelectionBinding's views. Four view ids map to slots 1–4, mapBindings fills a
 * five-slot array with the root FrameLayout at slot 0, and the constructor casts each slot into
 * the parent's argument order. With no variables, executeBindings only clears the dirty flag,
 * which is read and written under synchronized(this).
 */
package com.renvetro.mobile.payment.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.ui.views.CitiHeaderView;

public class LayoutItemSelectionBindingImpl extends LayoutItemSelectionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // A slot index changed here must also be changed in the matching cast below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.loadingLayout, 1);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.innerLayout, 2);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.item_selection_header, 3);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.item_selection_recyclerView, 4);
    }

    public LayoutItemSelectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the four id-mapped views plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutItemSelectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, loadingLayout is at slot 1 and becomes the fourth argument, and innerLayout
        // at slot 2 becomes the first.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[2]
            , (CitiHeaderView) bindings[3]
            , (RecyclerView) bindings[4]
            , (View) bindings[1]
            , (FrameLayout) bindings[0]
            );
        // Clears the root's tag before setRootTag attaches this binding, then invalidateAll
        // requests the first pass.
        this.parentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value keeps hasPendingBindings true until executeBindings clears it.
                mDirtyFlags = 0x1L;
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
        // Stores nothing and returns true for any id.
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
            // Only clears the flag, since no view receives a bound value.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
