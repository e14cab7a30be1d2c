/*
 * Concrete binding for the currency-selection layout, with one variable and no binding
 * expressions. The constructor scans the tree once with mapBindings, passes the nine views to the
 * parent, stores itself on the root and marks itself dirty. setVariable dispatches the viewModel
 * id to setViewModel, which only keeps the reference. executeBindings just resets the dirty flags,
 * because no view property reads the view model.
 */
package com.renvetro.mobile.payment.databinding;

import app.payment.viewmodel.PaymentViewModel;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvetro.mobile.payment.AppResources;
import com.renvetro.mobile.payment.BindingVariables;

public class LayoutCurrencySelectionBindingImpl extends LayoutCurrencySelectionBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(AppResources.id.loadingLayout, 1);
        sViewsWithIds.put(AppResources.id.innerLayout, 2);
        sViewsWithIds.put(AppResources.id.currency_selection_header, 3);
        sViewsWithIds.put(AppResources.id.currency_selection_search_view, 4);
        sViewsWithIds.put(AppResources.id.currency_selection_recyclerView, 5);
        sViewsWithIds.put(AppResources.id.tv_bill_type_disclaimer, 6);
        sViewsWithIds.put(AppResources.id.no_country, 7);
        // Eight ids take slots 1 to 8 and the root takes slot 0, so mapBindings is asked for 9
        // slots.
        sViewsWithIds.put(AppResources.id.overlayLayout, 8);
    }

    public LayoutCurrencySelectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LayoutCurrencySelectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order, not slot order: for example the header id
        // maps to slot 3 but is passed first, and slot 0, the root, is passed as parentLayout.
        super(bindingComponent, root, 0
            , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.renvetro.mobile.framework.ui.views.search.CitiSearchView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            );
        // Clearing the tag before setRootTag leaves this binding stored on the root, where a later
        // getBinding on that view finds it.
        this.parentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value keeps hasPendingBindings true until executeBindings zeroes it;
                // requestRebind then schedules that pass.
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
        // Only the viewModel id is handled; a value of another type fails the cast with
        // ClassCastException, and any other id leaves the binding unchanged and returns false.
        if (BindingVariables.viewModel == variableId) {
            setViewModel((PaymentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PaymentViewModel ViewModel) {
        // Only stores the reference: no dirty bit is set and no rebind is requested, so setting
        // the view model triggers no view update.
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
