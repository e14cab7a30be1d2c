/*
 * Fills thirteen QRIS summary labels from a two-level string map held by the bound view model: the
 * outer map's "SnP_ScanQR_700" entry is itself a map from label keys to display text. The
 * constructor maps the inflated views, clears their binding tags and calls invalidateAll, so the
 * first pass of executeBindings fills every label. setViewModel, or a change reported by either
 * observed map, sets a bit in mDirtyFlags and requests a rebind. executeBindings then takes and
 * clears those bits under the object lock, re-registers listeners on the current maps and writes
 * the labels. The fragment variable is stored, but executeBindings never reads it.
 */
package com.renvetro.mobile.payment.databinding;

import com.renvetro.mobile.payment.AppResources;
import com.renvetro.mobile.payment.BindingVariables;
import com.renvetro.mobile.payment.pay.viewmodel.PayViewModel;
import app.payment.qr2.QrReceiptLabelBinder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class LayoutQrisSummaryBindingImpl extends LayoutQrisSummaryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression take slots 14 to 40 of the bindings
        // array. Slot 0 is the root, and slots 1 to 13 are the tagged views that the constructor
        // casts to the bound text views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(AppResources.ViewIds.ll_from, 14);
        sViewsWithIds.put(AppResources.ViewIds.txt_from, 15);
        sViewsWithIds.put(AppResources.ViewIds.ll_customer_pan, 16);
        sViewsWithIds.put(AppResources.ViewIds.txt_customer_pan, 17);
        sViewsWithIds.put(AppResources.ViewIds.ll_merchant_name_location, 18);
        sViewsWithIds.put(AppResources.ViewIds.txt_merchant_name, 19);
        sViewsWithIds.put(AppResources.ViewIds.txt_merchant_location, 20);
        sViewsWithIds.put(AppResources.ViewIds.ll_acquiring_name, 21);
        sViewsWithIds.put(AppResources.ViewIds.txt_acquiring_name, 22);
        sViewsWithIds.put(AppResources.ViewIds.ll_merchant_pan, 23);
        sViewsWithIds.put(AppResources.ViewIds.txt_merchant_pane, 24);
        sViewsWithIds.put(AppResources.ViewIds.ll_terminal_id, 25);
        sViewsWithIds.put(AppResources.ViewIds.txt_terminal_id, 26);
        sViewsWithIds.put(AppResources.ViewIds.ll_transaction_date_time, 27);
        sViewsWithIds.put(AppResources.ViewIds.txt_transaction_date_time, 28);
        sViewsWithIds.put(AppResources.ViewIds.ll_retrieval_reference_number, 29);
        sViewsWithIds.put(AppResources.ViewIds.txt_retrieval_reference_number, 30);
        sViewsWithIds.put(AppResources.ViewIds.ll_invoice_number, 31);
        sViewsWithIds.put(AppResources.ViewIds.txt_invoice_number, 32);
        sViewsWithIds.put(AppResources.ViewIds.ll_transaction_amount, 33);
        sViewsWithIds.put(AppResources.ViewIds.txt_transaction_amount, 34);
        sViewsWithIds.put(AppResources.ViewIds.ll_tips, 35);
        sViewsWithIds.put(AppResources.ViewIds.txt_tips, 36);
        sViewsWithIds.put(AppResources.ViewIds.ll_tips_precentage_value, 37);
        sViewsWithIds.put(AppResources.ViewIds.txt_tips_precentage_value, 38);
        sViewsWithIds.put(AppResources.ViewIds.ll_transaction_type, 39);
        sViewsWithIds.put(AppResources.ViewIds.txt_transaction_type, 40);
    }

    public LayoutQrisSummaryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 41 is the slot count: the root, 13 tagged views and 27 id-only views. mapBindings fills
        // the array by walking the inflated hierarchy.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    private LayoutQrisSummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable fields this binding tracks, matching local ids 0 and 1
        // in onFieldChange. The casts follow the order of the base constructor's parameters, so
        // reordering either side puts a view in the wrong field.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[13]
            );
        // The binding tags were only needed for mapBindings to find these views. They are cleared
        // before setRootTag attaches this binding to the root.
        this.contentHolderRefresh.setTag(null);
        this.txtAcquiringNameTag.setTag(null);
        this.txtCustomerPanTag.setTag(null);
        this.txtFromTag.setTag(null);
        this.txtInvoiceNumberTag.setTag(null);
        this.txtMerchantNameLocationTag.setTag(null);
        this.txtMerchantPanTag.setTag(null);
        this.txtRetrievalReferenceNumberTag.setTag(null);
        this.txtTerminalIdTag.setTag(null);
        this.txtTipsPrecentageValueTag.setTag(null);
        this.txtTipsTag.setTag(null);
        this.txtTransactionAmountTag.setTag(null);
        this.txtTransactionDateTimeTag.setTag(null);
        this.txtTransactionTypeTag.setTag(null);
        setRootTag(root);
        // Sets the invalidate-all bit so the first executeBindings writes every label even before
        // any variable is set. With no view model, every label gets null text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which also drops the all-ones start value. Bit 0x10
                // lies inside the 0x1b mask, so the next pass rebinds everything.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for ids other than fragment and viewModel, so the caller can tell the variable
     * does not belong to this layout. The casts have no type check, so a value of the wrong type
     * throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingVariables.fragment == variableId) {
            setFragment((com.renvetro.mobile.payment.scanpay.idqr_scanpay.view.fragment.QRISScanSummaryFragment) variable);
        }
        else if (BindingVariables.viewModel == variableId) {
            setViewModel((QrReceiptLabelBinder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.renvetro.mobile.payment.scanpay.idqr_scanpay.view.fragment.QRISScanSummaryFragment Fragment) {
        // Only stores the reference. No dirty bit or rebind request follows, and executeBindings
        // does not read mFragment.
        this.mFragment = Fragment;
    }
    @Override
    public void setViewModel(@Nullable QrReceiptLabelBinder ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 lies in the 0x1b mask. For example, flags go from 0 to 0x8, and 0x8 & 0x1b =
            // 0x8, so the next pass reads and writes all labels.
            mDirtyFlags |= 0x8L;
        }
        // notifyPropertyChanged tells observers of this binding's viewModel property about the new
        // value. requestRebind schedules executeBindings rather than running it here.
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids come from updateRegistration in executeBindings: 0 is the inner
        // "SnP_ScanQR_700" map and 1 is the outer content map. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelContentSnPScanQR700((androidx.databinding.ObservableMap<java.lang.String, java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelContent((androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelContentSnPScanQR700(androidx.databinding.ObservableMap<java.lang.String, java.lang.String> ViewModelContentSnPScanQR700, int fieldId) {
        // A change to the map is taken to affect every label, so the bit is set. Returning true
        // tells the base class to request a rebind; false skips it.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContent(androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>> ViewModelContent, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    // A change to the outer map may replace the inner map. This bit makes
                    // executeBindings re-read the inner map and re-register its listener.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and reset under the lock, so a change that arrives while the
            // labels are being written sets fresh bits and a fresh rebind instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String snPScanQR700TxnAmt = null;
        // mViewModel is read once into a local, so the whole pass uses a single reference.
        PayViewModel viewModel = mViewModel;
        androidx.databinding.ObservableMap<java.lang.String, java.lang.String> viewModelContentSnPScanQR700 = null;
        java.lang.String snPScanQR700InvoiceNumber = null;
        java.lang.String snPScanQR700From = null;
        java.lang.String snPScanQR700TransDateTime = null;
        java.lang.String snPScanQR700RetrievalRefNum = null;
        java.lang.String snPScanQR700MerchantPAN = null;
        java.lang.String snPScanQR700AcqInsName = null;
        java.lang.String snPScanQR700TermID = null;
        androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>> viewModelContent = null;
        java.lang.String snPScanQR700TxnType = null;
        java.lang.String snPScanQR700MerchantNameLocation = null;
        java.lang.String snPScanQR700Tips = null;
        java.lang.String snPScanQR700CustomerPAN = null;
        java.lang.String snPScanQR700TipsPercentage = null;

        // 0x1b covers bits 0, 1, 3 and 4: the inner map, the outer map, the view model and
        // invalidateAll. Only the fragment bit 0x4 is left out, so a pass triggered by that bit
        // alone reads nothing.
        if ((dirtyFlags & 0x1bL) != 0) {



                if (viewModel != null) {
                    // read viewModel.content
                    viewModelContent = viewModel.content;
                }
                // Registration runs even when the map is null, which drops any listener left on a
                // previous view model's map. The outer map is registered before the inner one is
                // read, so a later swap of the inner entry is noticed.
                updateRegistration(1, viewModelContent);


                if (viewModelContent != null) {
                    // read viewModel.content.get("SnP_ScanQR_700")
                    viewModelContentSnPScanQR700 = viewModelContent.get("SnP_ScanQR_700");
                }
                // Points local field 0 at whichever inner map is current, so the listener follows
                // the map stored under "SnP_ScanQR_700" when it is replaced.
                updateRegistration(0, viewModelContentSnPScanQR700);


                // If the inner map is missing, or it lacks a key, that label's string stays null.
                if (viewModelContentSnPScanQR700 != null) {
                    // read SnP_ScanQR_700.get("Lbl_SnP_ScanQR_700_TxnAmt")
                    snPScanQR700TxnAmt = viewModelContentSnPScanQR700.get("Lbl_SnP_ScanQR_700_TxnAmt");
                    // read SnP_ScanQR_700.get("Lbl_SnP_ScanQR_700_InvoiceNumber")
                    snPScanQR700InvoiceNumber = viewModelContentSnPScanQR700.get("Lbl_SnP_ScanQR_700_InvoiceNumber");
                    // read SnP_ScanQR_700.get("Lbl_SnP_ScanQR_700_From")
                    snPScanQR700From = viewModelContentSnPScanQR700.get("Lbl_SnP_ScanQR_700_From");
                    // read SnP_ScanQR_700.get("Lbl_SnP_ScanQR_700_TransDateTime")
                    snPScanQR700TransDateTime = viewModelContentSnPScanQR700.get("Lbl_SnP_ScanQR_700_TransDateTime");
                    // read SnP_ScanQR_700.get("Lbl_SnP_ScanQR_700_MerchantPAN")
                    snPScanQR700MerchantPAN = viewModelContentSnPScanQR700.get("Lbl_SnP_ScanQR_700_MerchantPAN");
                    // read SnP_ScanQR_700.get("Lbl_SnP_ScanQR_700_TxnType")
                    snPScanQR700TxnType = viewModelContentSnPScanQR700.get("Lbl_SnP_ScanQR_700_TxnType");
                    // read SnP_ScanQR_700.get("Lbl_SnP_ScanQR_700_MerchantNameLocation")
                    snPScanQR700MerchantNameLocation = viewModelContentSnPScanQR700.get("Lbl_SnP_ScanQR_700_MerchantNameLocation");
                    // read SnP_ScanQR_700.get("Lbl_SnP_ScanQR_700_RetrievalRefNum")
                    snPScanQR700RetrievalRefNum = viewModelContentSnPScanQR700.get("Lbl_SnP_ScanQR_700_RetrievalRefNum");
                    // read SnP_ScanQR_700.get("Lbl_SnP_ScanQR_700_AcqInsName")
                    snPScanQR700AcqInsName = viewModelContentSnPScanQR700.get("Lbl_SnP_ScanQR_700_AcqInsName");
                    // read SnP_ScanQR_700.get("Lbl_SnP_ScanQR_700_TermID")
                    snPScanQR700TermID = viewModelContentSnPScanQR700.get("Lbl_SnP_ScanQR_700_TermID");
                    // read SnP_ScanQR_700.get("Lbl_SnP_ScanQR_700_TipsPercentage")
                    snPScanQR700TipsPercentage = viewModelContentSnPScanQR700.get("Lbl_SnP_ScanQR_700_TipsPercentage");
                    // read SnP_ScanQR_700.get("Lbl_SnP_ScanQR_700_CustomerPAN")
                    snPScanQR700CustomerPAN = viewModelContentSnPScanQR700.get("Lbl_SnP_ScanQR_700_CustomerPAN");
                    // read SnP_ScanQR_700.get("Lbl_SnP_ScanQR_700_Tips")
                    snPScanQR700Tips = viewModelContentSnPScanQR700.get("Lbl_SnP_ScanQR_700_Tips");
                }
        }
        // Uses the same mask as the read step, so labels are written only when their values were
        // just recomputed. Null values leave the TextView empty.
        if ((dirtyFlags & 0x1bL) != 0) {

            // TextViewBindingAdapter.setText returns early when the new text matches what the view
            // already shows, so labels that did not change are not reset.
            TextViewBindingAdapter.setText(this.txtAcquiringNameTag, snPScanQR700AcqInsName);
            TextViewBindingAdapter.setText(this.txtCustomerPanTag, snPScanQR700CustomerPAN);
            TextViewBindingAdapter.setText(this.txtFromTag, snPScanQR700From);
            TextViewBindingAdapter.setText(this.txtInvoiceNumberTag, snPScanQR700InvoiceNumber);
            TextViewBindingAdapter.setText(this.txtMerchantNameLocationTag, snPScanQR700MerchantNameLocation);
            TextViewBindingAdapter.setText(this.txtMerchantPanTag, snPScanQR700MerchantPAN);
            TextViewBindingAdapter.setText(this.txtRetrievalReferenceNumberTag, snPScanQR700RetrievalRefNum);
            TextViewBindingAdapter.setText(this.txtTerminalIdTag, snPScanQR700TermID);
            TextViewBindingAdapter.setText(this.txtTipsPrecentageValueTag, snPScanQR700TipsPercentage);
            TextViewBindingAdapter.setText(this.txtTipsTag, snPScanQR700Tips);
            TextViewBindingAdapter.setText(this.txtTransactionAmountTag, snPScanQR700TxnAmt);
            TextViewBindingAdapter.setText(this.txtTransactionDateTimeTag, snPScanQR700TransDateTime);
            TextViewBindingAdapter.setText(this.txtTransactionTypeTag, snPScanQR700TxnType);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.content.SnP_ScanQR_700
        flag 1 (0x2L): viewModel.content
        flag 2 (0x4L): fragment
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
