/*
 * Fills the currency selection binding's view fields and keeps a dirty-flag word that is read and
 * written under synchronized(this). The static table maps five view ids to slots 1–5, and
 * mapBindings fills a six-slot array from the root view. The private constructor casts each slot
 * into the parent's argument order and ends with invalidateAll, which requests a rebind at once.
 * executeBindings then only clears the flags, because nothing in this class writes the view model
 * into any view.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvetro.mobile.payment.BindingVariables;

public class LayoutCurrencySelectionIdBindingImpl extends LayoutCurrencySelectionIdBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root FrameLayout, so the ids take 1 to 5; changing an index means
        // changing the matching cast in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.innerLayout, 1);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.right_arrow_header, 2);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.currency_selection_header, 3);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.separator, 4);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.currency_selection_recyclerView, 5);
    }

    public LayoutCurrencySelectionIdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the five id-mapped views plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutCurrencySelectionIdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class is given zero observed fields, so onFieldChange has nothing to track. For
        // example, currency_selection_header is put at slot 3, so bindings[3] becomes the first
        // view argument.
        super(bindingComponent, root, 0
            , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[2]
            , (android.view.View) bindings[4]
            );
        // Clears the root's tag before setRootTag attaches this binding to it.
        this.parentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings true until executeBindings resets it
                // to 0; this also replaces the all-ones starting value.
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
        // Only the viewModel id is accepted and any other id returns false; a value of another
        // type throws ClassCastException at the cast.
        if (BindingVariables.viewModel == variableId) {
            setViewModel((app.payments.BillPayViewModelAlt) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.payments.BillPayViewModelAlt ViewModel) {
        // Stores the reference only, without setting a dirty bit or requesting a rebind.
        this.mViewModel = ViewModel;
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
