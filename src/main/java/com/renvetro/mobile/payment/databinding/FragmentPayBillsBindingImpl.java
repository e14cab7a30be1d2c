/*
 * Maps the bill-pay layout's views into nine slots and fills the base class fields. It observes
 * nothing and binds no expressions, so executeBindings only clears the dirty bits. The view model
 * is stored for getViewModel but is never read while binding.
 */
package com.renvetro.mobile.payment.databinding;

import app.billpay2.BillPayViewModel;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvetro.mobile.payment.AppResources;
import com.renvetro.mobile.payment.BindingVariables;

public class FragmentPayBillsBindingImpl extends FragmentPayBillsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // This layout has no included layouts.
        sIncludes = null;
        // Slots 3 to 8 are found by view id. Slots 0 to 2 (the root and the two message layouts)
        // are found through tags, which the constructor then clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.id.citi_header_pay, 3);
        sViewsWithIds.put(AppResources.id.search_bar_pay, 4);
        sViewsWithIds.put(AppResources.id.llParentList, 5);
        sViewsWithIds.put(AppResources.id.bill_pay_list, 6);
        sViewsWithIds.put(AppResources.id.actionHolder, 7);
        sViewsWithIds.put(AppResources.id.overlayLayout, 8);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentPayBillsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, matching indices 0 to 8 in the tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentPayBillsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is registered for change callbacks.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.renvetro.mobile.framework.ui.views.search.CitiSearchView) bindings[4]
            );
        // The root is kept privately only so its tag can be cleared.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlPayeelistEmptyMessage.setTag(null);
        this.rlPayeelistErrorMessage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for a full invalidate; the rebind it requests just clears it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True from construction until the first executeBindings, because the flags start with every
     * bit set and invalidateAll then sets 0x2.
     */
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty, so with no observed fields every change returns false.
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Accepts only BindingVariables.viewModel; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingVariables.viewModel == variableId) {
            setViewModel((BillPayViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BillPayViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to write to the views, so binding comes down to clearing the flags
        // under the lock.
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
