/*
 * Connects the payees layout to its binding without binding any data. The constructor maps five
 * views: a root FrameLayout at slot 0 and four id-mapped views at slots 1 to 4. It then clears the
 * root's tag and marks the binding dirty. setViewModel only stores the reference, onFieldChange
 * always answers false and executeBindings merely clears the dirty mask, so no view changes when
 * the view model does.
 */
package com.renvetro.mobile.payment.databinding;

import app.paymentmanagement.PaymentManagementViewModel;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.payment.AppResources;
import com.renvetro.mobile.payment.BindingVariables;

public class FragmentPaymentsPayeesBindingImpl extends FragmentPaymentsPayeesBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These ids fill slots 1 to 4 of the array that mapBindings builds; slot 0, the root
        // FrameLayout, is not listed and is found through its tag.
        sViewsWithIds.put(AppResources.ViewIds.payments_payees_linearLayout, 1);
        sViewsWithIds.put(AppResources.ViewIds.payments_payees_header, 2);
        sViewsWithIds.put(AppResources.ViewIds.manage_payments_header, 3);
        sViewsWithIds.put(AppResources.ViewIds.payments_payees_recyclerView, 4);
    }
    // views
    private final android.widget.FrameLayout mboundView0;

    public FragmentPaymentsPayeesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentPaymentsPayeesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves 0 observable slots, matching onFieldChange, which handles none.
        super(bindingComponent, root, 0
            , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[3]
            , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single bit 0x2, so hasPendingBindings reports true until the next
                // executeBindings clears it.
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

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BindingVariables.viewModel == variableId) {
            setViewModel((PaymentManagementViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only the field changes: no dirty bit, property notification or rebind request is issued.
     */
    public void setViewModel(PaymentManagementViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the mask under the lock is the whole pass, since no view reads the view model.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
