/*
 * Binds the Dradelin fragment layout to a DradeLinContactsViewModel, but no view reads the model.
 * The constructor locates five views, clears the tags on three of them and calls invalidateAll to
 * schedule a first pass. Each pass through executeBindings only resets the dirty flag.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.View;

import com.renvetro.mobile.payment.BindingVariables;

public class FragmentDradelinBindingImpl extends FragmentDradelinBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the two views that carry no bindings, llParentList and rv_dradelin, to slots 3 and 4 of
     * the bindings array; slots 0 to 2 hold the root and the two message layouts.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.llParentList, 3);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.rv_dradelin, 4);
    }

    public FragmentDradelinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots: the root at 0, the error and empty layouts at 1 and 2, and the two id-mapped
        // views at 3 and 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentDradelinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is ever registered, so onFieldChange has
        // nothing to report.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        // mapBindings has already used these tags to find the views, so clearing them leaves each
        // view's tag free for other use.
        this.parentContainer.setTag(null);
        this.rlEmptyList.setTag(null);
        this.rlErrorMessage.setTag(null);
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
        // Only the viewModel id is accepted; any other id returns false, so the caller can tell
        // the variable was not applied.
        if (BindingVariables.viewModel == variableId) {
            setViewModel((app.payments.viewmodel.DradeLinContactsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(app.payments.viewmodel.DradeLinContactsViewModel ViewModel) {
        // Stores the model without setting a dirty bit or requesting a rebind, because
        // executeBindings reads nothing from it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag makes hasPendingBindings false until invalidateAll sets 0x2 again.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = -1L;

}
