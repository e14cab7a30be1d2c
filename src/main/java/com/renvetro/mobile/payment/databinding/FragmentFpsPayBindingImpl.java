/*
 * Concrete binding for fragment_fps_pay. The constructor resolves four view slots, gives them to
 * the abstract parent, tags the root with this binding and invalidates. setViewModel and
 * setVariable only store the ScanPayFpsViewModel and set no dirty bit. executeBindings just clears
 * mDirtyFlags, so the model drives no view updates here.
 */
package com.renvetro.mobile.payment.databinding;

import app.payment.a2a.ScanPayFpsViewModel;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.payment.AppResources;
import com.renvetro.mobile.payment.BindingVariables;

public class FragmentFpsPayBindingImpl extends FragmentFpsPayBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No includes; ids fill slots 1 to 3, and slot 0 is the root ConstraintLayout, which
        // becomes clMerchantPay.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(AppResources.ViewIds.loaderLayout, 1);
        sViewsWithIds.put(AppResources.ViewIds.errorIncludeAppToApp, 2);
        sViewsWithIds.put(AppResources.ViewIds.iv_citi_logo, 3);
    }

    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 0x2, so
     * hasPendingBindings is true right after construction.
     */
    private long mDirtyFlags = -1;
    public FragmentFpsPayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentFpsPayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[1]
            );
        // Clears the tag that the mapping step used to find the root, now that the root is held in
        // clMerchantPay.
        this.clMerchantPay.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
        // Any other id returns false and leaves the stored model unchanged.
        if (BindingVariables.viewModel == variableId) {
            setViewModel((ScanPayFpsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ScanPayFpsViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is all the work done here, since this binding observes no fields.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
