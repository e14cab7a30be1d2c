/*
 * Binds the review-and-confirm payment layout to a view model, along with two included
 * sub-layouts. The static tables tell mapBindings which slot of a 95-entry array each view or
 * include lands in, and the constructors hand those slots to the superclass fields. One long of
 * dirty bits is shared by the setters, the change callbacks and executeBindings. setViewModel,
 * invalidateAll and observed map changes set bits and request a rebind; executeBindings clears
 * them and refreshes the amount-tip text from a nested map lookup. The two included bindings are
 * invalidated, given the lifecycle owner and executed together with this one.
 */
package com.renvetro.mobile.payment.databinding;

import app.payment.viewmodel.PaymentViewModel2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.payment.AppResources;
import com.renvetro.mobile.payment.BindingVariables;

public class FragmentPayBaseReviewConfirmBindingImpl extends FragmentPayBaseReviewConfirmBinding  {

    /**
     * Describes which slots hold included layouts; it is built once in the static block and shared
     * by every instance.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the bindings array, for views that are found by id rather than
     * by tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Sized to 95, matching the slot count passed to mapBindings. Each setIncludes call names
        // the containing slot, the include's layout name, the slot that receives its binding and
        // the layout resource.
        sIncludes = new ViewDataBinding.IncludedLayouts(95);
        // The view in slot 13 holds an include whose binding goes to slot 42, which the
        // constructor passes on as includeReviewConfirmQrisItemData.
        sIncludes.setIncludes(13,
            new String[] {"layout_review_confirm_qris_item_date"},
            new int[] {42},
            new int[] {AppResources.layout.layout_review_confirm_qris_item_date});
        // Slot 31 holds the include whose binding goes to slot 43, which becomes angbaoContainer.
        sIncludes.setIncludes(31,
            new String[] {"layout_eangbao_view"},
            new int[] {43},
            new int[] {AppResources.layout.layout_eangbao_view});
        // Slots 32 to 41 and 44 to 94 are looked up by these ids, while 42 and 43 hold include
        // bindings. Slots 0 to 31 are found through their tags, and the constructor clears those
        // tags one by one.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.id.layout_from, 32);
        sViewsWithIds.put(AppResources.id.layout_to, 33);
        sViewsWithIds.put(AppResources.id.layout_hybrid_address, 34);
        sViewsWithIds.put(AppResources.id.layout_you_send, 35);
        sViewsWithIds.put(AppResources.id.rl_vocode_item, 36);
        sViewsWithIds.put(AppResources.id.review_confirm_remarks, 37);
        sViewsWithIds.put(AppResources.id.inc_layout_msg, 38);
        sViewsWithIds.put(AppResources.id.inc_layout_reference, 39);
        sViewsWithIds.put(AppResources.id.ll_redpacket_review_item, 40);
        sViewsWithIds.put(AppResources.id.ll_refresh_review_confirm, 41);
        sViewsWithIds.put(AppResources.id.headerLayout, 44);
        sViewsWithIds.put(AppResources.id.scrollView, 45);
        sViewsWithIds.put(AppResources.id.timerTextView, 46);
        sViewsWithIds.put(AppResources.id.trans_amt, 47);
        sViewsWithIds.put(AppResources.id.fxProgress1, 48);
        sViewsWithIds.put(AppResources.id.txt_packname, 49);
        sViewsWithIds.put(AppResources.id.currencyConversionHolder, 50);
        sViewsWithIds.put(AppResources.id.txt_to, 51);
        sViewsWithIds.put(AppResources.id.rl_account_parent, 52);
        sViewsWithIds.put(AppResources.id.toAccountName, 53);
        sViewsWithIds.put(AppResources.id.toAccountNameGWallet, 54);
        sViewsWithIds.put(AppResources.id.maskedPayeeFullName, 55);
        sViewsWithIds.put(AppResources.id.remaining_statement_balance_field, 56);
        sViewsWithIds.put(AppResources.id.min_amount_due_on_field, 57);
        sViewsWithIds.put(AppResources.id.toAccountGWalletChip, 58);
        sViewsWithIds.put(AppResources.id.ll_contact_details, 59);
        sViewsWithIds.put(AppResources.id.paynow_contact_number, 60);
        sViewsWithIds.put(AppResources.id.paynow_contact_device_name, 61);
        sViewsWithIds.put(AppResources.id.paynow_contact_device_name_ForID, 62);
        sViewsWithIds.put(AppResources.id.paynow_bill_ref_number, 63);
        sViewsWithIds.put(AppResources.id.txt_address, 64);
        sViewsWithIds.put(AppResources.id.ll_address, 65);
        sViewsWithIds.put(AppResources.id.fieldlabel, 66);
        sViewsWithIds.put(AppResources.id.fieldvalue, 67);
        sViewsWithIds.put(AppResources.id.ll_CustomerNum, 68);
        sViewsWithIds.put(AppResources.id.customerNum_fieldlabel, 69);
        sViewsWithIds.put(AppResources.id.customerNum_fieldvalue, 70);
        sViewsWithIds.put(AppResources.id.ll_approvalCode, 71);
        sViewsWithIds.put(AppResources.id.approvalCode_fieldlabel, 72);
        sViewsWithIds.put(AppResources.id.approvalCode_fieldvalue, 73);
        sViewsWithIds.put(AppResources.id.ll_installmentNum, 74);
        sViewsWithIds.put(AppResources.id.installmentNum_fieldlabel, 75);
        sViewsWithIds.put(AppResources.id.installmentNum_fieldvalue, 76);
        sViewsWithIds.put(AppResources.id.ll_billRefNum, 77);
        sViewsWithIds.put(AppResources.id.billRefNum_fieldlabel, 78);
        sViewsWithIds.put(AppResources.id.billRefNum_fieldvalue, 79);
        sViewsWithIds.put(AppResources.id.txt_qr_expiry_date, 80);
        sViewsWithIds.put(AppResources.id.img_payment_logo, 81);
        sViewsWithIds.put(AppResources.id.view_divider_height, 82);
        sViewsWithIds.put(AppResources.id.from_field_divider, 83);
        sViewsWithIds.put(AppResources.id.divider_height, 84);
        sViewsWithIds.put(AppResources.id.llReviewItems, 85);
        sViewsWithIds.put(AppResources.id.rl_parent_tnc, 86);
        sViewsWithIds.put(AppResources.id.tnc_textview, 87);
        sViewsWithIds.put(AppResources.id.ll_paynow_pay_button_scroll, 88);
        sViewsWithIds.put(AppResources.id.paynow_pay_button_scroll, 89);
        sViewsWithIds.put(AppResources.id.redpacket_bg_filler_view, 90);
        sViewsWithIds.put(AppResources.id.ll_paynow_pay_button, 91);
        sViewsWithIds.put(AppResources.id.guidelines_txt_view, 92);
        sViewsWithIds.put(AppResources.id.paynow_pay_button, 93);
        sViewsWithIds.put(AppResources.id.refresh_pay_button, 94);
    }

    /**
     * Maps the inflated root into 95 slots using the two static tables, then delegates to the
     * private constructor.
     */
    public FragmentPayBaseReviewConfirmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 95, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to its field's type, so a wrong slot index would throw ClassCastException or
     * bind the wrong view. The local field count of 4 covers the observable ids 0 to 3 that
     * onFieldChange and updateRegistration use.
     */
    private FragmentPayBaseReviewConfirmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
            , (com.renvetro.mobile.payment.databinding.LayoutEangbaoViewBinding) bindings[43]
            , (android.widget.TextView) bindings[72]
            , (android.widget.TextView) bindings[73]
            , (android.widget.TextView) bindings[78]
            , (android.widget.TextView) bindings[79]
            , (android.widget.LinearLayout) bindings[3]
            , (com.renvetro.mobile.payment.pay.view.ui.CurrencyConversionInputlayout) bindings[50]
            , (android.widget.TextView) bindings[69]
            , (android.widget.TextView) bindings[70]
            , (android.view.View) bindings[84]
            , (android.widget.TextView) bindings[66]
            , (android.widget.TextView) bindings[67]
            , (android.view.View) bindings[83]
            , (android.widget.ProgressBar) bindings[48]
            , (android.widget.TextView) bindings[92]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[44]
            , (android.widget.ImageView) bindings[81]
            , (android.view.View) bindings[38]
            , (android.view.View) bindings[39]
            , (com.renvetro.mobile.payment.databinding.LayoutReviewConfirmQrisItemDateBinding) bindings[42]
            , (android.widget.TextView) bindings[75]
            , (android.widget.TextView) bindings[76]
            , (android.view.View) bindings[32]
            , (android.view.View) bindings[34]
            , (android.view.View) bindings[33]
            , (android.view.View) bindings[35]
            , (android.widget.LinearLayout) bindings[65]
            , (android.widget.LinearLayout) bindings[71]
            , (android.widget.LinearLayout) bindings[77]
            , (android.widget.LinearLayout) bindings[59]
            , (android.widget.LinearLayout) bindings[68]
            , (android.widget.LinearLayout) bindings[74]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[91]
            , (android.widget.LinearLayout) bindings[88]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.view.View) bindings[40]
            , (android.view.View) bindings[41]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[85]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[57]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[63]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[60]
            , (com.renvetro.mobile.framework.ui.views.CitiButton) bindings[93]
            , (com.renvetro.mobile.framework.ui.views.CitiButton) bindings[89]
            , (android.view.View) bindings[90]
            , (com.renvetro.mobile.framework.ui.views.CitiButton) bindings[94]
            , (android.widget.TextView) bindings[56]
            , (android.view.View) bindings[37]
            , (android.widget.RelativeLayout) bindings[52]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.RelativeLayout) bindings[86]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.view.View) bindings[36]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.ScrollView) bindings[45]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[87]
            , (com.renvetro.mobile.framework.ui.kotlin.ChipView) bindings[58]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[80]
            , (android.widget.TextView) bindings[51]
            , (android.view.View) bindings[82]
            );
        // Links the included binding to this one as its container, so its rebind requests go
        // through this binding.
        setContainedBinding(this.angbaoContainer);
        // Clears the tags mapBindings used to locate these views, so they do not stay on the
        // views.
        this.contentLayout.setTag(null);
        this.header.setTag(null);
        setContainedBinding(this.includeReviewConfirmQrisItemData);
        this.llParentContentHolder.setTag(null);
        this.llParentReviewHolder.setTag(null);
        this.llRedpacketLayer.setTag(null);
        this.llReviewConfirmQrisItemData.setTag(null);
        this.parent.setTag(null);
        this.rlBillType.setTag(null);
        this.rlBillamoumtItem.setTag(null);
        this.rlCorrespondentFee.setTag(null);
        this.rlDate.setTag(null);
        this.rlDueDate.setTag(null);
        this.rlFeeItem.setTag(null);
        this.rlFees.setTag(null);
        this.rlFeesAmount.setTag(null);
        this.rlFxLayout.setTag(null);
        this.rlIsPayeeList.setTag(null);
        this.rlIsPayeeListWl.setTag(null);
        this.rlIsRecurring.setTag(null);
        this.rlNickname.setTag(null);
        this.rlParentFrom.setTag(null);
        this.rlParentHybridAddress.setTag(null);
        this.rlParentMessage.setTag(null);
        this.rlParentReference.setTag(null);
        this.rlParentTo.setTag(null);
        this.rlParentYouSend.setTag(null);
        this.rlPot.setTag(null);
        this.rlRemarks.setTag(null);
        this.rlRoutingCode.setTag(null);
        this.rlSetRepeat.setTag(null);
        this.rlWindowPeriod.setTag(null);
        this.txtAmountTip.setTag(null);
        // Marks the root view as belonging to this binding.
        setRootTag(root);
        // Sets the first dirty bits and schedules the first bind, which fills in the amount-tip
        // text.
        invalidateAll();
    }

    /**
     * Replaces all bits with 0x20 alone. 0x20 is inside the 0x3a mask, so the next executeBindings
     * rereads the whole viewModel chain. The includes keep their own flags, so each is invalidated
     * separately.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        includeReviewConfirmQrisItemData.invalidateAll();
        angbaoContainer.invalidateAll();
        // Schedules executeBindings rather than running it here.
        requestRebind();
    }

    /**
     * Reports true if this binding or either include still has work. The lock guards only the read
     * of mDirtyFlags; the include checks run outside it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeReviewConfirmQrisItemData.hasPendingBindings()) {
            return true;
        }
        if (angbaoContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Handles local field id 0. A change reported with BindingVariables.all sets bit 0x1; any
     * other fieldId returns false and sets nothing. 0x1 lies outside the 0x3a mask, so it never
     * updates the text here.
     */
    @SuppressWarnings("unchecked")
    private boolean onChangeIncludeReviewConfirmQrisItemData(com.renvetro.mobile.payment.databinding.LayoutReviewConfirmQrisItemDateBinding IncludeReviewConfirmQrisItemData, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles local field id 1, which executeBindings registers on the inner map. A change with
     * fieldId all sets 0x2, which is inside the 0x3a mask and so refreshes the amount-tip text.
     */
    @SuppressWarnings("unchecked")
    private boolean onChangeViewModelContentSnPScanQR600(androidx.databinding.ObservableMap ViewModelContentSnPScanQR600, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles local field id 2 and sets 0x4, which like 0x1 lies outside the 0x3a mask.
     */
    @SuppressWarnings("unchecked")
    private boolean onChangeAngbaoContainer(com.renvetro.mobile.payment.databinding.LayoutEangbaoViewBinding AngbaoContainer, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles local field id 3, which is registered on viewModel.content, and sets 0x8, inside the
     * mask.
     */
    @SuppressWarnings("unchecked")
    private boolean onChangeViewModelContent(androidx.databinding.ObservableMap ViewModelContent, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Routes a change from a registered observable by the id it was registered under. Ids other
     * than 0 to 3 return false, so no rebind follows.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeReviewConfirmQrisItemData((com.renvetro.mobile.payment.databinding.LayoutReviewConfirmQrisItemDateBinding) object, fieldId);
            case 1 :
                return onChangeViewModelContentSnPScanQR600((androidx.databinding.ObservableMap) object, fieldId);
            case 2 :
                return onChangeAngbaoContainer((com.renvetro.mobile.payment.databinding.LayoutEangbaoViewBinding) object, fieldId);
            case 3 :
                return onChangeViewModelContent((androidx.databinding.ObservableMap) object, fieldId);
        }
        return false;
    }

    /**
     * Passes the same owner down so the included layouts observe with the same lifecycle as this
     * one.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeReviewConfirmQrisItemData.setLifecycleOwner(lifecycleOwner);
        angbaoContainer.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Returns true only for BindingVariables.viewModel. Any other id is left unset and reported
     * false, so a caller can tell the variable is not part of this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingVariables.viewModel == variableId) {
            // The cast throws ClassCastException if the value is not a PaymentViewModel2; null
            // passes through.
            setViewModel((PaymentViewModel2) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the reference before setting bit 0x10 and requesting a rebind, so the coming
     * executeBindings reads the new model. notifyPropertyChanged tells listeners on this binding
     * that its viewModel property changed.
     */
    @Override
    public void setViewModel(@Nullable PaymentViewModel2 ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    /**
     * For example, after setViewModel alone the flags are 0x10, and 0x10 & 0x3a is nonzero, so the
     * chain is read and the text is set. If only the QRIS include changed, the flags are 0x1, 0x1
     * & 0x3a is 0, and only the includes are executed.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so a change that arrives during binding
        // sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableMap<String, androidx.databinding.ObservableMap<String, String>> viewModelContent = null;
        com.renvetro.mobile.payment.pay.viewmodel.PayViewModel viewModel = mViewModel;
        androidx.databinding.ObservableMap<String, String> viewModelContentSnPScanQR600 = null;
        java.lang.String viewModelContentSnPScanQR600SnPScanQR600TxnAmtPlusTips = null;

        // 0x3a is bits 0x2, 0x8, 0x10 and 0x20: the inner map, the content map, the view model, or
        // a full invalidate.
        if ((dirtyFlags & 0x3aL) != 0) {



                // Each step of the chain is null-guarded. If the model, its content or the
                // "SnP_ScanQR_600" entry is missing, the text value stays null.
                if (viewModel != null) {
                    // read viewModel.content
                    viewModelContent = viewModel.content;
                }
                // Points slot 3 at the current content map, or at null when there is no model, so
                // observation follows a replaced model.
                updateRegistration(3, viewModelContent);


                if (viewModelContent != null) {
                    // read viewModel.content["SnP_ScanQR_600"]
                    viewModelContentSnPScanQR600 = viewModelContent.get("SnP_ScanQR_600");
                }
                // Does the same for the inner map under slot 1, so edits to its entries set 0x2.
                updateRegistration(1, viewModelContentSnPScanQR600);


                if (viewModelContentSnPScanQR600 != null) {
                    // read viewModel.content["SnP_ScanQR_600"].get("Lbl_SnP_ScanQR_600_TxnAmtPlusTips")
                    viewModelContentSnPScanQR600SnPScanQR600TxnAmtPlusTips = viewModelContentSnPScanQR600.get("Lbl_SnP_ScanQR_600_TxnAmtPlusTips");
                }
        }
        if ((dirtyFlags & 0x3aL) != 0) {

            // Writes the looked-up label into txtAmountTip, or null when any link in the chain was
            // missing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtAmountTip, viewModelContentSnPScanQR600SnPScanQR600TxnAmtPlusTips);
        }
        // Both includes are executed on every pass, whatever the flags, so their own pending
        // changes are applied along with this binding.
        executeBindingsOn(includeReviewConfirmQrisItemData);
        executeBindingsOn(angbaoContainer);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeReviewConfirmQrisItemData
        flag 1 (0x2L): viewModel.content["SnP_ScanQR_600"]
        flag 2 (0x4L): angbaoContainer
        flag 3 (0x8L): viewModel.content
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
