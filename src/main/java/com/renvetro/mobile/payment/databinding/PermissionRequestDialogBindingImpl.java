/*
 * Turns the inflated permission request dialog into a binding: the constructor picks the root
 * LinearLayout and four views with ids out of the tree and hands the title, description and two
 * buttons to the base binding. The layout declares no variables, so the dirty flag only records
 * whether the first bind pass, which has nothing to set, is still due.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvetro.mobile.payment.AppResources;

public class PermissionRequestDialogBindingImpl extends PermissionRequestDialogBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(AppResources.ViewIds.dialog_title, 1);
        sViewsWithIds.put(AppResources.ViewIds.dialog_description, 2);
        sViewsWithIds.put(AppResources.ViewIds.cancel_button, 3);
        sViewsWithIds.put(AppResources.ViewIds.allow_button, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public PermissionRequestDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 5 is the root plus the four id slots above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PermissionRequestDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read by the numbers given above, so allow_button (slot 4) goes first, ahead of
        // cancel_button (3), description (2) and title (1).
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Starts at all bits set, and this first call narrows it to 0x1; any non-zero
                // value means a bind pass is pending.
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
        boolean variableSet = true;
            // No variables exist, so nothing is stored and true is returned for any id.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, clearing the flag is all a pass does, and
            // hasPendingBindings stays false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
