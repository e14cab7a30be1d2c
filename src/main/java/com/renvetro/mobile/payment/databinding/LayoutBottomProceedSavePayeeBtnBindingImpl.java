/*
 * Concrete binding for the button bar layout, with no variables and no binding expressions. The
 * constructor finds the views once through mapBindings, hands them up, stores itself on the root
 * view and marks itself dirty. The pending rebind then reaches executeBindings, whose only work is
 * to reset the dirty flags to zero.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvetro.mobile.payment.AppResources;

public class LayoutBottomProceedSavePayeeBtnBindingImpl extends LayoutBottomProceedSavePayeeBtnBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(AppResources.id.make_transfer_button, 1);
        // Ids map to slots 1 and 2 of the bindings array, with the root in slot 0, which is why 3
        // slots are requested.
        sViewsWithIds.put(AppResources.id.save_payee_button, 2);
    }

    public LayoutBottomProceedSavePayeeBtnBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutBottomProceedSavePayeeBtnBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order, not slot order: slot 0 is the parent layout,
        // slot 1 the transfer button and slot 2 the save button.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (com.renvetro.mobile.framework.ui.views.CitiButton) bindings[1]
            , (com.renvetro.mobile.framework.ui.views.CitiButton) bindings[2]
            );
        this.llParentProceedSavePayeeBtn.setTag(null);
        // Stores this binding on the root so a later lookup by view returns this same instance
        // rather than a new one.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings true until executeBindings resets it;
                // requestRebind then posts the rebind.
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
        // No variables exist in this layout, so every id is accepted and ignored with a true
        // result.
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
}
