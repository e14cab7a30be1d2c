/*
 * Concrete binding for the options dashboard layout that only locates views. The root
 * LinearLayout, exposed as paymentDrawerParent, is slot 0, and the RecyclerView is slot 1. There
 * are no variables or expressions, so each pass just clears the single pending bit that
 * invalidateAll sets.
 */
package com.renvetro.mobile.payment.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.payment.AppResources;

public class PaymentOptionsDashboardBindingImpl extends PaymentOptionsDashboardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the RecyclerView is found by ID; the root is located through its tag.
        sViewsWithIds.put(AppResources.ViewIds.optionsRecyclerView, 1);
    }

    private long mDirtyFlags = -1L;

    public PaymentOptionsDashboardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds 2 slots, one for the root and one for the list.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private PaymentOptionsDashboardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                , (android.widget.LinearLayout) bindings[0]
        );
        // Clears the marker tag from the root, which is also the paymentDrawerParent field.
        this.paymentDrawerParent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
        // Reports success for any ID without storing a value, since the layout has no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No expressions to evaluate; clearing the bit ends the pending state.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
