/*
 * Concrete binding for the payee list layout. It finds seven views by ID in slots 1 to 7, with the
 * ConstraintLayout root in slot 0, and passes them to the base constructor. The layout has no
 * binding expressions, so executeBindings only clears the dirty flags. A new view model is stored
 * without marking anything dirty or notifying observers.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.payment.BindingVariables;

import app.lorvilin.payee.LorviLinPayeeViewModel;

public class FragmentLorvilinPayeeListBindingImpl extends FragmentLorvilinPayeeListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 7; slot 0 is left for the root, which mapBindings fills itself.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.header_view, 1);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.tab_layout, 2);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.search_view, 3);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.new_payee, 4);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.recycler_view_contact_list, 5);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.vv_disabled, 6);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.loaderLayout, 7);
    }

    public FragmentLorvilinPayeeListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root plus the seven views with IDs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentLorvilinPayeeListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base constructor's parameter order, not slot order. For example,
        // loaderLayout is slot 7 but the second argument.
        super(bindingComponent, root, 0
            , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[1]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.renvetro.mobile.framework.ui.views.CitiPaymentAddPayee) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.renvetro.mobile.framework.ui.views.search.CitiSearchView) bindings[3]
            , (com.renvetro.mobile.framework.ui.views.CitiTabLayoutToggle) bindings[2]
            , (android.view.View) bindings[6]
            );
        // Only the root carried a tag to clear; the other views are found by ID.
        this.parent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 marks a full rebind, which here has no view work to do.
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
        // Any other ID, including the upper-case viewModel, returns false and leaves mViewmodel
        // unchanged.
        if (BindingVariables.viewmodel == variableId) {
            setViewmodel((LorviLinPayeeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable LorviLinPayeeViewModel Viewmodel) {
        // Stores the value only. No dirty bit is set, no property change is reported and no rebind
        // is requested.
        this.mViewmodel = Viewmodel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to bind; clearing the flags makes hasPendingBindings return false
        // afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel
        flag 1 (0x2L): null
    flag mapping end*/
}
