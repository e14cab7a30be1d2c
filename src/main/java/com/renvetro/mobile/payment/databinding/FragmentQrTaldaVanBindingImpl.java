/*
 * Fills the pre-confirm screen's labels from the view model's two-level observable content map.
 * The constructor maps the view tree into 29 slots, passes them to the superclass with two
 * observed local fields, clears the tags of the bound views and requests a first rebind.
 * setViewModel and the two change handlers only OR bits into mDirtyFlags. executeBindings copies
 * and clears those bits, re-registers listeners on viewModel.content and its "SnP_ScanQR_230"
 * entry, reads seven strings from that entry, and writes them to the pay button, the header title
 * and five label views. After construction, every read or write of mDirtyFlags happens inside
 * synchronized(this).
 */
package com.renvetro.mobile.payment.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvetro.mobile.payment.BindingVariables;

public class FragmentQrTaldaVanBindingImpl extends FragmentQrTaldaVanBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 8 to 28 are found by view id. Slots 0 to 7 are left out of this table: they hold
        // the root and the views whose text is bound, which are the views whose tags are cleared
        // in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.parent, 8);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.scrollView, 9);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.llParentContentHolder, 10);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.toAccountName, 11);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.guideline, 12);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.txt_address, 13);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.ll_pre_review_holder, 14);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.img_payment_logo, 15);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.ll_initial_pre_confirm, 16);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.rl_merchant_pan_layout, 17);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.txt_merchant_pan, 18);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.rl_acquiring_institution_layout, 19);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.txt_acquiring_institution, 20);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.rl_transaction_amount_layout, 21);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.txt_transaction_amount, 22);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.rl_tips, 23);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.txt_tips, 24);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.rl_tip_precent, 25);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.txt_tip_precent, 26);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.rule_order_based_lyt, 27);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.ll_paynow_pay_button, 28);
    }

    public FragmentQrTaldaVanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 slots cover indexes 0 through 28, the highest index used by sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private FragmentQrTaldaVanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value 2 counts the observed fields: local id 0 is viewModel.content and local id 1
        // is its "SnP_ScanQR_230" map. The casts must follow the superclass parameter order; for
        // example, bindings[7] becomes btnPay and bindings[0] becomes header.
        super(bindingComponent, root, 2
            , (com.renvetro.mobile.framework.ui.views.CitiButton) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[1]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.ScrollView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[4]
            );
        // These eight calls cover exactly slots 0 to 7, the root plus the seven views whose text
        // executeBindings writes.
        this.btnPay.setTag(null);
        this.header.setTag(null);
        this.headerLayout.setTag(null);
        this.txtAcquiringInstitutionTag.setTag(null);
        this.txtMerchantPanTag.setTag(null);
        this.txtTipPrecentTag.setTag(null);
        this.txtTipsTag.setTag(null);
        this.txtTransactionAmountTag.setTag(null);
        setRootTag(root);
        // Sets flag 3 (0x8), which lies inside the 0xf mask, so the first executeBindings reads
        // and writes every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Any bit inside 0xf triggers the same full pass, so
                // bits already pending are covered.
                mDirtyFlags = 0x8L;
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
        // Only the viewModel id is recognised, and any other id returns false. A non-null value of
        // another type makes the cast throw ClassCastException.
        if (BindingVariables.viewModel == variableId) {
            setViewModel((app.payment.qr2.ScanQrTaldaVanViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.payment.qr2.ScanQrTaldaVanViewModel ViewModel) {
        // The field is stored before the flag is set and the rebind is requested, so the next
        // executeBindings reads the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The OR keeps any bits from content changes that are already pending.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration in executeBindings. A true return
        // tells the base class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelContent((androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>>) object, fieldId);
            case 1 :
                return onChangeViewModelContentSnPScanQR230((androidx.databinding.ObservableMap<java.lang.String, java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelContent(androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>> ViewModelContent, int fieldId) {
        // Only a _all change sets flag 0; any other fieldId returns false and leaves the flags
        // alone.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContentSnPScanQR230(androidx.databinding.ObservableMap<java.lang.String, java.lang.String> ViewModelContentSnPScanQR230, int fieldId) {
        // Same rule as for content, but it sets flag 1 for the inner "SnP_ScanQR_230" map.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A change that arrives during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.payment.qr2.ScanQrTaldaVanViewModel viewModel = mViewModel;
        androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>> viewModelContent = null;
        androidx.databinding.ObservableMap<java.lang.String, java.lang.String> viewModelContentSnPScanQR230 = null;
        java.lang.String viewModelContentSnPScanQR230GetValueBtnSnPScanQR230Pay = null;
        java.lang.String viewModelContentSnPScanQR230GetValueLblSnPScanQR230MerchantPAN = null;
        java.lang.String viewModelContentSnPScanQR230GetValueLblSnPScanQR230TransactionAmt = null;
        java.lang.String viewModelContentSnPScanQR230GetValueLblSnPScanQR230Tips = null;
        java.lang.String viewModelContentSnPScanQR230GetValueLblSnPScanQR230AcqInsName = null;
        java.lang.String viewModelContentSnPScanQR230GetValueLblSnPScanQR230Payto = null;
        java.lang.String viewModelContentSnPScanQR230GetValueLblSnPScanQR230TipsPercentagevalue = null;

        // The mask 0xf covers all four flags, so any dirty bit leads to rereading every value. The
        // work is not narrowed by which bit was set.
        if ((dirtyFlags & 0xfL) != 0) {



                if (viewModel != null) {
                    // read viewModel.content
                    viewModelContent = viewModel.content;
                }
                // The listener for slot 0 follows the current map. When content is null the
                // listener is dropped, so a replaced map stops causing rebinds.
                updateRegistration(0, viewModelContent);


                // Example: if content lacks "SnP_ScanQR_230", the inner map stays null, slot 1 is
                // unregistered, and all seven strings stay null.
                if (viewModelContent != null) {
                    // read viewModel.content.get(SnP_ScanQR_230)
                    viewModelContentSnPScanQR230 = viewModelContent.get("SnP_ScanQR_230");
                }
                updateRegistration(1, viewModelContentSnPScanQR230);


                // Each lookup returns null independently for a missing key, which blanks only that
                // view.
                if (viewModelContentSnPScanQR230 != null) {
                    // read viewModel.content.get(SnP_ScanQR_230).get(btn_SnP_ScanQR_230_Pay)
                    viewModelContentSnPScanQR230GetValueBtnSnPScanQR230Pay = viewModelContentSnPScanQR230.get("btn_SnP_ScanQR_230_Pay");
                    // read viewModel.content.get(SnP_ScanQR_230).get(Lbl_SnP_ScanQR_230_MerchantPAN)
                    viewModelContentSnPScanQR230GetValueLblSnPScanQR230MerchantPAN = viewModelContentSnPScanQR230.get("Lbl_SnP_ScanQR_230_MerchantPAN");
                    // read viewModel.content.get(SnP_ScanQR_230).get(Lbl_SnP_ScanQR_230_TransactionAmt)
                    viewModelContentSnPScanQR230GetValueLblSnPScanQR230TransactionAmt = viewModelContentSnPScanQR230.get("Lbl_SnP_ScanQR_230_TransactionAmt");
                    // read viewModel.content.get(SnP_ScanQR_230).get(Lbl_SnP_ScanQR_230_Tips)
                    viewModelContentSnPScanQR230GetValueLblSnPScanQR230Tips = viewModelContentSnPScanQR230.get("Lbl_SnP_ScanQR_230_Tips");
                    // read viewModel.content.get(SnP_ScanQR_230).get(Lbl_SnP_ScanQR_230_AcqInsName)
                    viewModelContentSnPScanQR230GetValueLblSnPScanQR230AcqInsName = viewModelContentSnPScanQR230.get("Lbl_SnP_ScanQR_230_AcqInsName");
                    // read viewModel.content.get(SnP_ScanQR_230).get(Lbl_SnP_ScanQR_230_Payto)
                    viewModelContentSnPScanQR230GetValueLblSnPScanQR230Payto = viewModelContentSnPScanQR230.get("Lbl_SnP_ScanQR_230_Payto");
                    // read viewModel.content.get(SnP_ScanQR_230).get(Lbl_SnP_ScanQR_230_Tips_percentagevalue)
                    viewModelContentSnPScanQR230GetValueLblSnPScanQR230TipsPercentagevalue = viewModelContentSnPScanQR230.get("Lbl_SnP_ScanQR_230_Tips_percentagevalue");
                }
        }
        // All seven views are written on every pass, with null wherever a value was missing.
        if ((dirtyFlags & 0xfL) != 0) {

            // These two custom views are called directly, without the adapter, so they receive
            // every value, including repeats and null.
            this.btnPay.setText(viewModelContentSnPScanQR230GetValueBtnSnPScanQR230Pay);
            this.headerLayout.setHeaderTitleText(viewModelContentSnPScanQR230GetValueLblSnPScanQR230Payto);
            // TextViewBindingAdapter.setText compares the new text with the current text and skips
            // the update when they are equal.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtAcquiringInstitutionTag, viewModelContentSnPScanQR230GetValueLblSnPScanQR230AcqInsName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtMerchantPanTag, viewModelContentSnPScanQR230GetValueLblSnPScanQR230MerchantPAN);
            // The "Tips_percentagevalue" string goes to the percentage label's Tag view, not to
            // txtTipPrecent.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtTipPrecentTag, viewModelContentSnPScanQR230GetValueLblSnPScanQR230TipsPercentagevalue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtTipsTag, viewModelContentSnPScanQR230GetValueLblSnPScanQR230Tips);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtTransactionAmountTag, viewModelContentSnPScanQR230GetValueLblSnPScanQR230TransactionAmt);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.content
        flag 1 (0x2L): viewModel.content.SnP_ScanQR_230
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
