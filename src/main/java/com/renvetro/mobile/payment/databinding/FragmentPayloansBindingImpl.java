/*
 * Binds the pay-loans layout to a LoanPaymentViewModel without reading anything from it. The
 * constructor finds five views, clears the tags on the root and the two message layouts, and
 * schedules one pass through invalidateAll. Each pass in executeBindings only clears the dirty
 * flag, and setViewModel only stores the model for getViewModel.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.View;

import com.renvetro.mobile.payment.BindingVariables;

public class FragmentPayloansBindingImpl extends FragmentPayloansBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * llParentList and loansList carry no bindings, so they are found by id and placed in slots 3
     * and 4.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.llParentList, 3);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.loansList, 4);
    }

    public FragmentPayloansBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentPayloansBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order: slot 0 is the root container, slot 2
        // the empty-message layout and slot 1 the error-message layout.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            );
        this.parentContainer.setTag(null);
        this.rlPayeelistEmptyMessage.setTag(null);
        this.rlPayeelistErrorMessage.setTag(null);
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
        if (BindingVariables.viewModel == variableId) {
            setViewModel((app.payment.loan.LoanPaymentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(app.payment.loan.LoanPaymentViewModel ViewModel) {
        // No dirty bit or rebind follows, because no view depends on the model.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resetting to zero makes hasPendingBindings false until invalidateAll sets 0x2 again. The
        // field starts at -1, so a pending state is reported before the first pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = -1L;

}
