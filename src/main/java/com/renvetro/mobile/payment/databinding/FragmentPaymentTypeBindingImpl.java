/*
 * Binds the payment-type layout to an AddBillPayeeAdhocViewModel that no view reads. The
 * constructor maps six views, clears the root's tag and requests a first pass. executeBindings
 * only resets the dirty flag, and setViewModel only stores the model.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.View;

import com.renvetro.mobile.payment.BindingVariables;

public class FragmentPaymentTypeBindingImpl extends FragmentPaymentTypeBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Five views are found by id only and fill slots 1 to 5; the root FrameLayout in slot 0 is the
     * only one found by tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.innerLayout, 1);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.payment_type_header, 2);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.purposeCodeListSearchView, 3);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.payment_type_recyclerView, 4);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.overlayLayout, 5);
    }

    public FragmentPaymentTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots: the root plus the five id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentPaymentTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass order, not slot order: innerLayout is slot 1, while
        // overlayLayout, the second argument, is slot 5.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[0]
            , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.renvetro.mobile.framework.ui.views.search.CitiSearchView) bindings[3]
            );
        // Only the root was located by tag, so only its tag is cleared.
        this.parentLayout.setTag(null);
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other variable id returns false.
        if (BindingVariables.viewModel == variableId) {
            setViewModel((app.billpay2.AddBillPayeeAdhocViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(app.billpay2.AddBillPayeeAdhocViewModel ViewModel) {
        // Stores the model with no dirty bit or rebind, since executeBindings reads nothing from
        // it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the 0x2 flag set by invalidateAll; with nothing bound, the pass changes no
            // view.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = -1L;

}
