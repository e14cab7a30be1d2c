/*
 * Fills LayoutEangbaoViewBinding's views. Three view ids map to slots 1–3, and mapBindings fills a
 * four-slot array with the root container at slot 0. The constructor casts each slot into the
 * parent's argument order. With no variables, executeBindings only clears the dirty flag, which is
 * accessed under synchronized(this).
 */
package com.renvetro.mobile.payment.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutEangbaoViewBindingImpl extends LayoutEangbaoViewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.redpacket_bg_filler_view, 1);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.iv_redpacket_bg, 2);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.iv_redpacket_dragon, 3);
    }

    public LayoutEangbaoViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the three id-mapped views plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutEangbaoViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, iv_redpacket_bg sits at slot 2, so bindings[2] becomes the second view
        // argument.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[1]
            );
        // Clears the root tag, then setRootTag attaches this binding to the root, and
        // invalidateAll requests the first pass.
        this.container.setTag(null);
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
        // Checks no variable id and stores nothing; the call returns true for any id.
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
            // Clearing the flag makes hasPendingBindings false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
