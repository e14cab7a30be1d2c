/*
 * Binds the my-QR fragment layout to its views. A static table maps 30 view ids to slots 1–30, and
 * mapBindings fills a 31-slot array from the inflated root, with the root ConstraintLayout at slot
 * 0. The private constructor then casts each slot and hands it to the superclass. Construction
 * ends with the dirty flags at 0x2, so one rebind is requested. executeBindings only clears the
 * flags, and setUiModel only stores the model, so nothing here writes model data into a view. All
 * flag reads and writes take the instance lock.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvetro.mobile.payment.BindingVariables;

public class KitFragmentMyQrBindingImpl extends KitFragmentMyQrBinding  {

    /**
     * The layout has no included layouts, so mapBindings receives null here and resolves every
     * slot from the id table or the root.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Each put pairs a view id with its slot in the bindings array. The slot must agree with
        // the cast and argument position in the private constructor. For example, btnScanPay goes
        // to slot 5, which the constructor passes as the second view argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.transparent_overlay_loading, 1);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.rlRegQr, 2);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.tvReg, 3);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.txtRegDesc, 4);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.btnScanPay, 5);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.prtlyt, 6);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.sharelyt, 7);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.rlQrview, 8);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.ivQRCode, 9);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.ivQRCodeThump, 10);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.tvCustDetails, 11);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.tvCustAcc, 12);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.tvShareTransferto, 13);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.tvShareProxyId, 14);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.tvShareDateDetails, 15);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.viewAmt, 16);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.llAmount, 17);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.txtAmount, 18);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.etAmount, 19);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.amount_error_view, 20);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.viewReceiveAt, 21);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.llAllowPayer, 22);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.txtAllowAmt, 23);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.swPaye, 24);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.viewBg, 25);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.llDate, 26);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.txtExpireDate, 27);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.tvDate, 28);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.viewDate, 29);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.tvShareExport, 30);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks the root and fills 31 slots, one more than the highest slot index 30 in
     * the table, so tvShareExport at slot 30 still fits.
     */
    public KitFragmentMyQrBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 0 has no id entry; it is the root ConstraintLayout, kept below in mboundView0. Each
     * slot is cast to its widget type, so a view of another type in that slot throws
     * ClassCastException here.
     */
    private KitFragmentMyQrBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.renvetro.mobile.payment.pay.view.ui.CitiErrorView) bindings[20]
            , (com.renvetro.mobile.framework.ui.views.CitiButton) bindings[5]
            , (com.renvetro.mobile.framework.ui.views.CitiAmountField) bindings[19]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (com.renvetro.mobile.framework.ui.views.CitiSwitch) bindings[24]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[29]
            , (android.view.View) bindings[21]
            );
        // The root's layout tag is cleared, and setRootTag then marks the root with this binding
        // so the binding can be found again from the view.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last so that a first rebind is scheduled even though no model has been set yet.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, so any earlier bits are dropped and only 0x2 remains. requestRebind
     * then schedules executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is set. For example, after construction the flags hold 0x2,
     * and this stays true until executeBindings resets them to 0.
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

    /**
     * Only the uiModel id is accepted, and the cast throws ClassCastException if the value is not
     * a MyQRUiModel. Any other id returns false and leaves state unchanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingVariables.uiModel == variableId) {
            setUiModel((com.renvetro.mobile.paymentkit.presentation.ui.elvavel.myqr.uimodel.MyQRUiModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the reference only. It sets no dirty bit and requests no rebind, so
     * hasPendingBindings gives the same answer before and after this call.
     */
    @Override
    public void setUiModel(@Nullable com.renvetro.mobile.paymentkit.presentation.ui.elvavel.myqr.uimodel.MyQRUiModel UiModel) {
        this.mUiModel = UiModel;
    }

    /**
     * The superclass was given a local field count of 0, so there are no observed fields, and this
     * always reports that no rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Resets the flags to 0 under the lock and writes no views. This reset is what makes
     * hasPendingBindings return false after a rebind.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
