/*
 * Fills the labels of an inflated layout from a view model. executeBindings reads
 * viewModel.content, looks up its "SnP_ScanQR_600" inner map, and copies seven label strings into
 * six TextViews and the hint of an amount field. All methods share mDirtyFlags, a bit set guarded
 * by synchronized(this). setViewModel, the two map listeners and invalidateAll set bits,
 * requestRebind schedules a pass, and executeBindings takes and clears the bits before reading.
 * The outer map is observed as local field 1 and the inner map as field 0, so replacing either map
 * or changing its entries queues a fresh pass.
 */
package com.renvetro.mobile.payment.databinding;

import app.payment.qr2.ScanQrPayViewModel;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.payment.AppResources;
import com.renvetro.mobile.payment.BindingVariables;
import com.renvetro.mobile.payment.scanpay.idqr_scanpay.view.fragment.QRISScanConfirmReviewFragment;

public class LayoutReviewConfirmQrisItemDateBindingImpl extends LayoutReviewConfirmQrisItemDateBinding {

    /**
     * No included sub-layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view ID to its slot in the bindings array. Slots 8 to 22 hold views located by
        // ID that carry no expressions. Slots 0 to 7 are the root and the seven bound views, which
        // are located through their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.ViewIds.rl_transaction_amount_layout, 8);
        sViewsWithIds.put(AppResources.ViewIds.txt_transaction_amount, 9);
        sViewsWithIds.put(AppResources.ViewIds.rl_data_one_diver, 10);
        sViewsWithIds.put(AppResources.ViewIds.rl_tip_precent, 11);
        sViewsWithIds.put(AppResources.ViewIds.txt_tip_precent, 12);
        sViewsWithIds.put(AppResources.ViewIds.rl_data_two_diver, 13);
        sViewsWithIds.put(AppResources.ViewIds.rl_tips_layout, 14);
        sViewsWithIds.put(AppResources.ViewIds.rl_data_three_diver, 15);
        sViewsWithIds.put(AppResources.ViewIds.rl_total_debit_amount_layout, 16);
        sViewsWithIds.put(AppResources.ViewIds.txt_total_debit_amount, 17);
        sViewsWithIds.put(AppResources.ViewIds.rl_data_foure_diver, 18);
        sViewsWithIds.put(AppResources.ViewIds.rl_merchant_pan_layout, 19);
        sViewsWithIds.put(AppResources.ViewIds.txt_merchant_pan, 20);
        sViewsWithIds.put(AppResources.ViewIds.rl_acquiring_institution_layout, 21);
        sViewsWithIds.put(AppResources.ViewIds.txt_acquiring_institution, 22);
    }

    /**
     * The root LinearLayout is held here only so its binding tag can be cleared in the
     * constructor.
     */
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Bits of pending work: 0x1 means the inner map changed, 0x2 the outer content map changed,
     * 0x8 the view model was replaced, and 0x10 is a full invalidation. The -1 start value is
     * overwritten by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    /**
     * Walks the inflated root once, collecting 23 views into an array indexed by the slot numbers
     * above, then hands that array to the private constructor.
     */
    public LayoutReviewConfirmQrisItemDateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    /**
     * Passes 2 as the local field count because two observables are tracked. Each slot is cast to
     * the view type the base class field expects, so a layout whose views differ in type fails
     * here with ClassCastException.
     */
    private LayoutReviewConfirmQrisItemDateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (android.widget.RelativeLayout) bindings[21]
                , (android.view.View) bindings[18]
                , (android.view.View) bindings[10]
                , (android.view.View) bindings[15]
                , (android.view.View) bindings[13]
                , (android.widget.RelativeLayout) bindings[19]
                , (android.widget.RelativeLayout) bindings[11]
                , (android.widget.LinearLayout) bindings[14]
                , (android.widget.RelativeLayout) bindings[16]
                , (android.widget.RelativeLayout) bindings[8]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[2]
                , (com.renvetro.mobile.framework.ui.views.CitiAmountField) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[1]
        );
        // Clearing the tags of the root and of each bound TextView removes the layout markers that
        // mapBindings used to locate them.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtAcquiringInstitutionTag.setTag(null);
        this.txtMerchantPanTag.setTag(null);
        this.txtTipPrecentTag.setTag(null);
        this.txtTipsAmount.setTag(null);
        this.txtTipsTag.setTag(null);
        this.txtTotalDebitAmountTag.setTag(null);
        this.txtTransactionAmountTag.setTag(null);
        // Links the root view back to this binding so a later lookup on the same view finds it.
        setRootTag(root);
        // Queues a first pass that fills every label even before a view model is set; with no view
        // model, every label receives null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs the flags, and 0x10 lies inside the 0x1b mask, so the next
            // pass rereads every label.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Returns true from any setter, listener or invalidateAll call until executeBindings has
     * cleared the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by the generated variable ID. Returns false for IDs this layout does not declare,
     * so callers can tell the value was ignored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BindingVariables.fragment == variableId) {
            setFragment((com.renvetro.mobile.payment.scanpay.idqr_scanpay.view.fragment.QRISScanConfirmReviewFragment) variable);
        } else if (BindingVariables.viewModel == variableId) {
            setViewModel((app.payment.qr2.ScanQrPayViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the fragment; no bit is set and no rebind is requested, and executeBindings
     * never reads mFragment.
     */
    @Override
    public void setFragment(@Nullable QRISScanConfirmReviewFragment Fragment) {
        this.mFragment = Fragment;
    }

    /**
     * Sets bit 0x8 and notifies observers of the viewModel property before scheduling the pass.
     * The listeners are moved to the new model's maps during that pass by updateRegistration.
     */
    @Override
    public void setViewModel(@Nullable ScanQrPayViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    /**
     * Local field IDs match the updateRegistration calls in executeBindings: 0 is the inner
     * SnP_ScanQR_600 map and 1 is the outer content map. Any other ID reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelContentSnPScanQR600((androidx.databinding.ObservableMap<java.lang.String, java.lang.String>) object, fieldId);
            case 1:
                return onChangeViewModelContent((androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>>) object, fieldId);
        }
        return false;
    }

    /**
     * Only a change reported as _all marks bit 0x1; returning true makes the base class schedule a
     * rebind.
     */
    private boolean onChangeViewModelContentSnPScanQR600(androidx.databinding.ObservableMap<java.lang.String, java.lang.String> ViewModelContentSnPScanQR600, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works the same way as the inner-map handler but marks bit 0x2.
     */
    private boolean onChangeViewModelContent(androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>> ViewModelContent, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears the flags under the lock, so a change that arrives during this pass
        // sets new bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelContentSnPScanQR600AcqInsName = null;
        com.renvetro.mobile.payment.pay.viewmodel.PayViewModel viewModel = mViewModel;
        java.lang.String viewModelContentSnPScanQR600TipsInput = null;
        java.lang.String viewModelContentSnPScanQR600getValueLblSnPScanQR600MerchantPAN = null;
        java.lang.String viewModelContentSnPScanQR600TipsPercentagevalue = null;
        androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>> viewModelContent = null;
        androidx.databinding.ObservableMap<java.lang.String, java.lang.String> viewModelContentSnPScanQR600 = null;
        java.lang.String viewModelContentSnPScanQR600getValueLblSnPScanQR600TipsManualinput = null;
        java.lang.String viewModelContentSnPScanQR600getValueLblSnPScanQR600TotalDebitAmt = null;
        java.lang.String viewModelContentSnPScanQR600TransactionAmt = null;

        // 0x1b combines 0x1, 0x2, 0x8 and 0x10, so any tracked change rereads all seven labels.
        // For example, an inner-map edit leaves 0x1, and 0x1 & 0x1b = 0x1, which is nonzero.
        if ((dirtyFlags & 0x1bL) != 0) {


            if (viewModel != null) {
                // read viewModel.content
                viewModelContent = viewModel.content;
            }
            // Re-registers field 1 on every pass, so a replaced content map is observed in place
            // of the old one; a null map leaves nothing observed for that field.
            updateRegistration(1, viewModelContent);


            if (viewModelContent != null) {
                // read viewModel.content.get("SnP_ScanQR_600")
                viewModelContentSnPScanQR600 = viewModelContent.get("SnP_ScanQR_600");
            }
            // The inner map is registered after the lookup. If "SnP_ScanQR_600" is absent, the
            // labels stay null until the outer map changes and this code runs again.
            updateRegistration(0, viewModelContentSnPScanQR600);


            // Any key missing from the inner map yields null for that label.
            if (viewModelContentSnPScanQR600 != null) {
                // read the SnP_ScanQR_600 labels
                viewModelContentSnPScanQR600TipsInput = viewModelContentSnPScanQR600.get("Lbl_SnP_ScanQR_600_TipsInput");
                viewModelContentSnPScanQR600TipsPercentagevalue = viewModelContentSnPScanQR600.get("Lbl_SnP_ScanQR_600_Tips_percentagevalue");
                viewModelContentSnPScanQR600getValueLblSnPScanQR600TipsManualinput = viewModelContentSnPScanQR600.get("Lbl_SnP_ScanQR_600_Tips_manualinput");
                viewModelContentSnPScanQR600getValueLblSnPScanQR600TotalDebitAmt = viewModelContentSnPScanQR600.get("Lbl_SnP_ScanQR_600_TotalDebitAmt");
                viewModelContentSnPScanQR600AcqInsName = viewModelContentSnPScanQR600.get("Lbl_SnP_ScanQR_600_AcqInsName");
                viewModelContentSnPScanQR600getValueLblSnPScanQR600MerchantPAN = viewModelContentSnPScanQR600.get("Lbl_SnP_ScanQR_600_MerchantPAN");
                viewModelContentSnPScanQR600TransactionAmt = viewModelContentSnPScanQR600.get("Lbl_SnP_ScanQR_600_TransactionAmt");
            }
        }
        // Uses the same mask, so views are written only in passes where the values above were
        // recomputed.
        if ((dirtyFlags & 0x1bL) != 0) {

            // TextViewBindingAdapter.setText skips the write when the new text equals the current
            // one.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtAcquiringInstitutionTag, viewModelContentSnPScanQR600AcqInsName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtMerchantPanTag, viewModelContentSnPScanQR600getValueLblSnPScanQR600MerchantPAN);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtTipPrecentTag, viewModelContentSnPScanQR600TipsPercentagevalue);
            // The amount field receives the tips-input label as hint text through its own setter,
            // not through TextViewBindingAdapter.
            this.txtTipsAmount.setAmountHintText(viewModelContentSnPScanQR600TipsInput);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtTipsTag, viewModelContentSnPScanQR600getValueLblSnPScanQR600TipsManualinput);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtTotalDebitAmountTag, viewModelContentSnPScanQR600getValueLblSnPScanQR600TotalDebitAmt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtTransactionAmountTag, viewModelContentSnPScanQR600TransactionAmt);
        }
    }
}
