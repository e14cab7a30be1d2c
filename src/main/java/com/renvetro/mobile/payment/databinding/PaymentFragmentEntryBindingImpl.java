/*
 * Concrete binding for the fragment entry layout that finds its two views and has no variables or
 * expressions. The root ConstraintLayout sits in slot 0, and the container, found by ID, sits in
 * slot 1. Construction queues one pending pass, and that pass only clears the dirty flag.
 */
package com.renvetro.mobile.payment.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.payment.AppResources;

public class PaymentFragmentEntryBindingImpl extends PaymentFragmentEntryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The container goes to slot 1; slot 0 is the root, located through its binding tag.
        sViewsWithIds.put(AppResources.ViewIds.container, 1);
    }

    /**
     * The root is kept here, not in the base class, only so its tag can be cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Bit 0x1 marks a pass as pending until executeBindings runs.
     */
    private long mDirtyFlags = -1L;

    public PaymentFragmentEntryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: one for the root and one for the container.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private PaymentFragmentEntryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.fragment.app.FragmentContainerView) bindings[1]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes the marker tag mapBindings used to find the root.
        this.mboundView0.setTag(null);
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
        // Returns true for any ID although nothing is stored; the layout declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing to update; clearing the bit makes hasPendingBindings return false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
