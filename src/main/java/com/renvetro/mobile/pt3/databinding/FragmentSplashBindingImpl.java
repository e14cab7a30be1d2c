/*
 * Concrete binding for fragment_splash that keeps the root FrameLayout as its only view and stores
 * the StoreBackedViewModel without binding it to anything. Pending rebinds are tracked in
 * mDirtyFlags. Construction maps the one root slot, clears its tag, registers the binding on the
 * root and invalidates. invalidateAll, hasPendingBindings and executeBindings each touch
 * mDirtyFlags under the binding's lock, and executeBindings does nothing but clear it.
 */
package com.renvetro.mobile.pt3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.pt3.BR;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.StoreBackedViewModel;

public class FragmentSplashBindingImpl extends FragmentSplashBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentSplashBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot is allocated. With null includes and a null id table, mapBindings captures only
        // the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private FragmentSplashBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        // Held privately because the base class declares no field for the root. It is the same
        // view that getRoot() returns.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 1 (0x2) rather than bit 0. Any nonzero value reads as pending and
                // executeBindings clears every bit, so the choice of bit changes nothing here.
                mDirtyFlags = 0x2L;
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
        // Stays true only for BR.viewmodel. Any other id yields false, telling the caller that
        // this layout lacks that variable.
        boolean variableSet = true;
        if (BR.viewmodel == variableId) {
            setViewmodel((StoreBackedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable StoreBackedViewModel viewmodel) {
        // No expression in the layout reads the view model, so setting it schedules no rebind.
        this.mViewmodel = viewmodel;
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
