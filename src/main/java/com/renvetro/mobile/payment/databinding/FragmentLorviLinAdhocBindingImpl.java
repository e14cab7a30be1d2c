/*
 * Concrete binding for the payee-entry layout. It locates 22 views through an ID-to-slot table and
 * hands them to the base constructor. It wires two click listeners whose source IDs 1 and 2 come
 * back through _internalCallbackOnClick to the current view model. Dirty bit 1 (0x2) stands for
 * the initial full bind, and only that bit makes executeBindings attach the listeners. Bit 0 (0x1)
 * marks a new view model and triggers no view work, because each click reads mViewModel at the
 * time it happens.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.payment.BindingVariables;

import app.clicks.ClickListener;

import app.lorvilin.payee.LorviLinNewPayeeViewModel;

public class FragmentLorviLinAdhocBindingImpl extends FragmentLorviLinAdhocBinding implements ClickListener.ClickCallback {

    /**
     * The layout has no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view's resource ID to its slot in the bindings array. Slots 0 to 2 are missing
     * from the table: they are the root and the two views whose tags the constructor clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.citiheader_add_payee, 3);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.scroll_view, 4);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.root_layout, 5);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.linearLayout_account_no_transfer, 6);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.edit_account_number, 7);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.linearLayout_bill_payment, 8);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.edit_biller_id, 9);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.edit_billno, 10);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.edit_bill_reference, 11);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.linearLayout_mobile_number, 12);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.edit_mobile_number, 13);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.recycler_MobileContactList, 14);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.linearLayout_national_id, 15);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.edit_nationalId, 16);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.linearLayout_top_up_lorvilin, 17);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.edit_ewalletno, 18);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.next_button_crb, 19);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.crb_next_arrow, 20);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.transparent_loading, 21);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    /**
     * mCallback16 (source 1) goes on editTransferType and mCallback17 (source 2) on editBankName.
     * Both are built once and kept for the life of the binding.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback16;

    /**
     * 22 slots cover indices 0 to 21; 21 is the highest slot in sViewsWithIds.
     */
    public FragmentLorviLinAdhocBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to the type the base constructor expects, in its parameter order. For
     * example, slot 2 becomes editBankName and slot 1 becomes editTransferType. The local field
     * count is 0 because no observable fields are watched.
     */
    private FragmentLorviLinAdhocBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[3]
            , (com.renvetro.mobile.framework.ui.views.CitiNextButton) bindings[20]
            , (com.renvetro.mobile.framework.ui.views.CitiBorderPaymentEditText) bindings[7]
            , (com.renvetro.mobile.framework.ui.views.CitiBorderPaymentEditText) bindings[2]
            , (com.renvetro.mobile.framework.ui.views.CitiBorderPaymentEditText) bindings[11]
            , (com.renvetro.mobile.framework.ui.views.CitiBorderPaymentEditText) bindings[9]
            , (com.renvetro.mobile.framework.ui.views.CitiBorderPaymentEditText) bindings[10]
            , (com.renvetro.mobile.framework.ui.views.CitiBorderPaymentEditText) bindings[18]
            , (com.renvetro.mobile.framework.ui.views.CitiPayPhoneNumber) bindings[13]
            , (com.renvetro.mobile.framework.ui.views.CitiBorderPaymentEditText) bindings[16]
            , (com.renvetro.mobile.framework.ui.views.CitiBorderPaymentEditText) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ScrollView) bindings[4]
            , (android.widget.RelativeLayout) bindings[21]
            );
        // Clears the tags that these three views carried once mapBindings has placed them in their
        // slots.
        this.editBankName.setTag(null);
        this.editTransferType.setTag(null);
        this.rlParent.setTag(null);
        // Stores this binding on the root so that a later bind of the same root returns this
        // instance.
        setRootTag(root);
        // listeners
        mCallback17 = new ClickListener(this, 2);
        // The listeners must exist before invalidateAll, so the first executeBindings has
        // something to attach.
        mCallback16 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs. A pending 0x1 from setViewModel is dropped here, which is
        // harmless because executeBindings never acts on bit 0.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The field starts with all bits set, so this is true from construction until the first
        // executeBindings clears the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BindingVariables.viewModel is accepted; any other ID returns false and changes
        // nothing. A value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BindingVariables.viewModel == variableId) {
            setViewModel((LorviLinNewPayeeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LorviLinNewPayeeViewModel ViewModel) {
        // The field is written outside the lock; only the dirty bit is guarded. Then property
        // observers are notified and a rebind is scheduled.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no case can match and the result is always
        // false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means a change made during binding leaves
        // its own bit for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // For example, flags 0x3 or 0x2 attach both listeners, while 0x1 alone (a new view model)
        // does nothing here.
        if ((dirtyFlags & 0x2L) != 0) {

            this.editBankName.setOnClickListener(mCallback17);
            this.editTransferType.setOnClickListener(mCallback16);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // sourceId is the number the matching ClickListener was built with: 1 for
        // editTransferType, 2 for editBankName.
        switch(sourceId) {
        case 1: {
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            LorviLinNewPayeeViewModel viewModel = mViewModel;



            // With no view model set, the click is ignored.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModel.notifyDuplicateError();
            }
            break;
        }
        case 2: {
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            LorviLinNewPayeeViewModel viewModel = mViewModel;



            // Same null guard as source 1. Here a click on editBankName reports the country error.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModel.notifyCountryError();
            }
            break;
        }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
