/*
 * Builds the concrete binding for the color palette item. It maps the layout's one identified view
 * into the parent's field and tracks a single dirty flag. With no variables and no observable
 * fields, executing the bindings only clears the flag, so the views are never changed by this
 * class.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ColorPaletteItemBindingImpl extends ColorPaletteItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The circular image takes slot 1 because slot 0 always holds the root view.
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.iv_palette_color, 1);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ColorPaletteItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots hold the root and the one id-mapped view. mapBindings fills them in a single
        // walk of the tree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ColorPaletteItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of zero means nothing is observed. bindings[1] holds the view
        // registered under iv_palette_color above.
        super(bindingComponent, root, 0
            , (com.renvetro.mobile.framework.ui.views.circulars.CircleImageView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag once mapping is done.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so a later bind call on that view returns it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting bit 1 marks the binding pending until the executeBindings run scheduled
                // by requestRebind clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the lock used by every other access to it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Takes any id and value without keeping them and always returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the only work, which makes hasPendingBindings return false
            // afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
