/*
 * Binds the ad hoc add-bill-payee screen to an AddBillPayeeAdhocViewModel. It fills the header
 * title, three floating labels and the next arrow's content description from the model's nested
 * ObservableMap contentMap. It sends clicks on the bill organization field to
 * viewModel.triggerLoaderVisible(). A long bit set, mDirtyFlags, records what has changed;
 * setViewModel, invalidateAll and the map-change handlers set bits and ask for a rebind.
 * executeBindings then takes and clears the bits, rereads only the map entries they cover, moves
 * its observers to the current maps, updates the views and runs the included button binding.
 */
package com.renvetro.mobile.payment.databinding;

import app.billpay2.AddBillPayeeAdhocViewModel;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.payment.BR;
import com.renvetro.mobile.payment.R;

import app.clicks.ClickListener;

/**
 * As a ClickCallback, this binding receives the clicks from each ClickListener it creates,
 * together with that listener's source id.
 */
public class FragmentAddBillPayeeAdhocBindingImpl extends FragmentAddBillPayeeAdhocBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 15 matches the size of the slot array that mapBindings fills. The view in slot 6
        // (mboundView6) holds the include layout_bottom_proceed_save_payee_btn, whose binding is
        // stored in slot 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(6, 
            new String[] {"layout_bottom_proceed_save_payee_btn"},
            new int[] {8},
            new int[] {R.layout.layout_bottom_proceed_save_payee_btn});
        // These views are found by resource id and put in slots 9 to 14; slots 0 to 7 are found in
        // the layout itself, and slot 8 is the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.parentScrollerview, 9);
        sViewsWithIds.put(R.id.header_rl, 10);
        sViewsWithIds.put(R.id.ll_editText_parent, 11);
        sViewsWithIds.put(R.id.edit_bill_reference_number, 12);
        sViewsWithIds.put(R.id.txt_bill_ref_desc, 13);
        sViewsWithIds.put(R.id.disableViewHolder, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    // listeners
    private final android.view.View.OnClickListener mCallback6;

    /**
     * mapBindings walks the tree under root once and returns the 15-slot array that the private
     * constructor unpacks.
     */
    public FragmentAddBillPayeeAdhocBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentAddBillPayeeAdhocBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 reserves observer slots 0 to 3: contentMap, its PayNow_200 map, its
        // PayBills_AdhocBill_300 map and the included binding. These match the cases in
        // onFieldChange. Each cast index must match the layout mapping; for example, rlMain is the
        // root in slot 0.
        super(bindingComponent, root, 4
            , (com.renvetro.mobile.framework.ui.views.CitiNextButton) bindings[7]
            , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[1]
            , (android.view.View) bindings[14]
            , (com.renvetro.mobile.framework.ui.views.CitiFloatingLabelEditText) bindings[4]
            , (com.renvetro.mobile.framework.ui.views.CitiFloatingLabelEditText) bindings[12]
            , (com.renvetro.mobile.framework.ui.views.CitiFloatingLabelEditText) bindings[5]
            , (com.renvetro.mobile.framework.ui.views.CitiFloatingLabelEditText) bindings[3]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (com.renvetro.mobile.payment.databinding.LayoutBottomProceedSavePayeeBtnBinding) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ScrollView) bindings[9]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[13]
            );
        // Once the views are held in fields, the tags they carried for slot lookup are cleared.
        this.billOrganizationNextArrow.setTag(null);
        this.citiheaderAddBillPayee.setTag(null);
        this.editBillOrganization.setTag(null);
        this.editBillType.setTag(null);
        this.editCategory.setTag(null);
        // Registers the included binding as a child of this one so that both rebind together.
        setContainedBinding(this.llProceedSavePayeeBtn);
        this.llRefreshAdhoc.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.rlMain.setTag(null);
        // Stores this binding on the root view so that the bind overloads can find it again.
        setRootTag(root);
        // listeners
        mCallback6 = new ClickListener(this, 1);
        // Marks every part as dirty so that the first executeBindings pass fills all views and
        // attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs: bit 0x20 alone counts as a full refresh. 0x20 &
                // 0x37, 0x20 & 0x33 and 0x20 & 0x35 are all nonzero, so every block in
                // executeBindings runs.
                mDirtyFlags = 0x20L;
        }
        // The included layout is invalidated as well, so a full refresh also covers the buttons.
        llProceedSavePayeeBtn.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock pairs with the writers of mDirtyFlags; any bit still set means a pass is due,
        // and so does pending work in the included binding.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (llProceedSavePayeeBtn.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is accepted; any other id returns false and leaves the binding
        // unchanged. A value that is not an AddBillPayeeAdhocViewModel fails the cast with
        // ClassCastException.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((AddBillPayeeAdhocViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AddBillPayeeAdhocViewModel ViewModel) {
        // The field is set before the bit so that the next pass reads the new model. Bit 0x10 is
        // inside 0x33 and 0x35, so all map reads run again, but the listener branch, which needs
        // 0x20, does not.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Tells listeners of the @Bindable viewModel property that it changed, before the rebind
        // is queued.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The included binding gets the same lifecycle owner, so both react to the lifecycle
        // alike.
        super.setLifecycleOwner(lifecycleOwner);
        llProceedSavePayeeBtn.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. A true result means a bit was set
        // and the views need a rebind, and any unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelContent((androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>>) object, fieldId);
            case 1 :
                return onChangeViewModelContentPayNow200((androidx.databinding.ObservableMap<java.lang.String, java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelContentPayBillsAdhocBill300((androidx.databinding.ObservableMap<java.lang.String, java.lang.String>) object, fieldId);
            case 3 :
                return onChangeLlProceedSavePayeeBtn((com.renvetro.mobile.payment.databinding.LayoutBottomProceedSavePayeeBtnBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelContent(androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>> ViewModelContent, int fieldId) {
        // Only BR._all counts as a change and sets bit 0x1; any other fieldId reports nothing
        // changed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks the PayNow_200 map as changed by setting bit 0x2, on BR._all only.
     */
    private boolean onChangeViewModelContentPayNow200(androidx.databinding.ObservableMap<java.lang.String, java.lang.String> ViewModelContentPayNow200, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks the PayBills_AdhocBill_300 map as changed by setting bit 0x4, on BR._all only.
     */
    private boolean onChangeViewModelContentPayBillsAdhocBill300(androidx.databinding.ObservableMap<java.lang.String, java.lang.String> ViewModelContentPayBillsAdhocBill300, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks the included binding as changed by setting bit 0x8; no block of executeBindings tests
     * this bit alone.
     */
    private boolean onChangeLlProceedSavePayeeBtn(com.renvetro.mobile.payment.databinding.LayoutBottomProceedSavePayeeBtnBinding LlProceedSavePayeeBtn, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are read and cleared under the lock, so a change that arrives during this pass
        // sets new bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String payBillsAdhocBill300LblPayBillsAdhoc300BillOrg = null;
        java.lang.String payBillsAdhocBill300LblPayBillsAdhoc300NewBillerOrgHeader = null;
        androidx.databinding.ObservableMap<java.lang.String, java.lang.String> viewModelContentPayNow200 = null;
        androidx.databinding.ObservableMap<java.lang.String, java.lang.String> viewModelContentPayBillsAdhocBill300 = null;
        java.lang.String payBillsAdhocBill300LblPayBillsAdhoc300BillType = null;
        AddBillPayeeAdhocViewModel viewModel = mViewModel;
        java.lang.String payBillsAdhocBill300LblPayBillsAdhoc300Categ = null;
        java.lang.String payNow200LblPayNowNext = null;
        androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>> viewModelContent = null;

        // 0x37 covers every bit except 0x8. For example, when only the included binding changed
        // (0x8), this block is skipped and only executeBindingsOn runs.
        if ((dirtyFlags & 0x37L) != 0) {



                if (viewModel != null) {
                    // read viewModel.contentMap
                    viewModelContent = viewModel.contentMap;
                }
                // Moves observer slot 0 onto the current contentMap; when the map is null, the
                // slot simply stops observing.
                updateRegistration(0, viewModelContent);

            // 0x33 covers contentMap, PayNow_200, viewModel and a full refresh. A change only
            // inside the PayBills_AdhocBill_300 map (0x4) skips this block.
            if ((dirtyFlags & 0x33L) != 0) {

                    if (viewModelContent != null) {
                        // read viewModel.contentMap.get(PayNow_200)
                        viewModelContentPayNow200 = viewModelContent.get("PayNow_200");
                    }
                    updateRegistration(1, viewModelContentPayNow200);

                    if (viewModelContentPayNow200 != null) {
                        // read viewModel.contentMap.get(PayNow_200).get(Lbl_PayNow_Next)
                        payNow200LblPayNowNext = viewModelContentPayNow200.get("Lbl_PayNow_Next");
                    }
            }
            // 0x35 covers contentMap, PayBills_AdhocBill_300, viewModel and a full refresh, so a
            // change only in PayNow_200 (0x2) leaves these labels as they are.
            if ((dirtyFlags & 0x35L) != 0) {

                    if (viewModelContent != null) {
                        // read viewModel.contentMap.get(PayBills_AdhocBill_300)
                        viewModelContentPayBillsAdhocBill300 = viewModelContent.get("PayBills_AdhocBill_300");
                    }
                    updateRegistration(2, viewModelContentPayBillsAdhocBill300);

                    if (viewModelContentPayBillsAdhocBill300 != null) {
                        // read viewModel.contentMap.get(PayBills_AdhocBill_300).get(Lbl_PayBillsAdhoc300_BillType)
                        payBillsAdhocBill300LblPayBillsAdhoc300BillType = viewModelContentPayBillsAdhocBill300.get("Lbl_PayBillsAdhoc300_BillType");
                        // read viewModel.contentMap.get(PayBills_AdhocBill_300).get(Lbl_PayBillsAdhoc300_BillOrg)
                        payBillsAdhocBill300LblPayBillsAdhoc300BillOrg = viewModelContentPayBillsAdhocBill300.get("Lbl_PayBillsAdhoc300_BillOrg");
                        // read viewModel.contentMap.get(PayBills_AdhocBill_300).get(Lbl_PayBillsAdhoc300_Categ)
                        payBillsAdhocBill300LblPayBillsAdhoc300Categ = viewModelContentPayBillsAdhocBill300.get("Lbl_PayBillsAdhoc300_Categ");
                        // read viewModel.contentMap.get(PayBills_AdhocBill_300).get(Lbl_PayBillsAdhoc300_NewBillerOrgHeader)
                        payBillsAdhocBill300LblPayBillsAdhoc300NewBillerOrgHeader = viewModelContentPayBillsAdhocBill300.get("Lbl_PayBillsAdhoc300_NewBillerOrgHeader");
                    }
            }
        }
        // The content description is set only when the app's build SDK value is at least 4.
        if ((dirtyFlags & 0x33L) != 0) {
            // api target 4

            if (getBuildSdkInt() >= 4) {
                this.billOrganizationNextArrow.setContentDescription(payNow200LblPayNowNext);
            }
        }
        // Only a full refresh (bit 0x20) attaches the listener, so it is set after construction
        // and after invalidateAll, not on each model change.
        if ((dirtyFlags & 0x20L) != 0) {

            this.editBillOrganization.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0x35L) != 0) {

            // When the map or a key is missing, null is passed to the header and to the labels.
            this.citiheaderAddBillPayee.setHeaderTitleText(payBillsAdhocBill300LblPayBillsAdhoc300NewBillerOrgHeader);
            this.editBillOrganization.setFloatingLabelText(payBillsAdhocBill300LblPayBillsAdhoc300BillOrg);
            this.editBillType.setFloatingLabelText(payBillsAdhocBill300LblPayBillsAdhoc300BillType);
            this.editCategory.setFloatingLabelText(payBillsAdhocBill300LblPayBillsAdhoc300Categ);
        }
        // The included button binding is brought up to date in the same pass as this one.
        executeBindingsOn(llProceedSavePayeeBtn);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        AddBillPayeeAdhocViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.triggerLoaderVisible();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.contentMap
        flag 1 (0x2L): viewModel.contentMap.PayNow_200
        flag 2 (0x4L): viewModel.contentMap.PayBills_AdhocBill_300
        flag 3 (0x8L): llProceedSavePayeeBtn
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
