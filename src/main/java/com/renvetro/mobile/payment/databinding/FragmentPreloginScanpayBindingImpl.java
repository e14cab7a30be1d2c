/*
 * Concrete binding for the prelogin scan-and-pay layout. It finds three views by ID in slots 1 to
 * 3, with the root ConstraintLayout clMerchantPay in slot 0, and passes them to the base
 * constructor. It accepts one ScanPayFpsViewModel through the viewModel variable but binds no
 * views to it. executeBindings only clears the dirty flags.
 */
package com.renvetro.mobile.payment.databinding;

import app.payment.a2a.ScanPayFpsViewModel;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.payment.BindingVariables;

public class FragmentPreloginScanpayBindingImpl extends FragmentPreloginScanpayBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is absent because mapBindings places the root there.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.errorIncludeAppToApp, 1);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.iv_citi_logo, 2);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.loaderLayout, 3);
    }

    public FragmentPreloginScanpayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root plus three views with IDs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentPreloginScanpayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is cast to a plain View, so nothing narrower than View is assumed about it.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ProgressBar) bindings[3]
            );
        // clMerchantPay is the root in slot 0, the only view whose tag is cleared.
        this.clMerchantPay.setTag(null);
        setRootTag(root);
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
        // Only BindingVariables.viewModel is accepted; other IDs return false.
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
        // Stores the value only, with no dirty bit, notification or rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing to bind, so clearing the flags is all that ends a pending bind.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
