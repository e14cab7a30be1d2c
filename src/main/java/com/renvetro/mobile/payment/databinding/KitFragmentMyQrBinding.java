/*
 * Declares the typed binding for the my-QR layout: thirty public view fields and a bindable
 * `MyQRUiModel` variable. A subclass locates the views and passes all thirty to the constructor in
 * alphabetical order by field name, which the constructor stores one by one. The getter returns
 * the stored model, and the abstract setter is where the subclass stores a new model and schedules
 * the view update. The static factories inflate `kit_fragment_my_qr` or bind an existing view.
 * Variants without a component pass the default component from `DataBindingUtil`.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.payment.AppResources;

public abstract class KitFragmentMyQrBinding extends ViewDataBinding {
    @NonNull
    public final com.renvetro.mobile.payment.pay.view.ui.CitiErrorView amountErrorView;
    @NonNull
    public final com.renvetro.mobile.framework.ui.views.CitiButton btnScanPay;
    @NonNull
    public final com.renvetro.mobile.framework.ui.views.CitiAmountField etAmount;
    @NonNull
    public final ImageView ivQRCode;
    @NonNull
    public final ImageView ivQRCodeThump;
    @NonNull
    public final LinearLayout llAllowPayer;
    @NonNull
    public final LinearLayout llAmount;
    @NonNull
    public final LinearLayout llDate;
    @NonNull
    public final LinearLayout prtlyt;
    @NonNull
    public final RelativeLayout rlQrview;
    @NonNull
    public final RelativeLayout rlRegQr;
    @NonNull
    public final LinearLayout sharelyt;
    @NonNull
    public final com.renvetro.mobile.framework.ui.views.CitiSwitch swPaye;
    /**
     * Each field is final and set once in the constructor; callers reach the layout's views
     * through these fields.
     */
    @NonNull
    public final View transparentOverlayLoading;
    @NonNull
    public final TextView tvCustAcc;
    @NonNull
    public final TextView tvCustDetails;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvReg;
    @NonNull
    public final TextView tvShareDateDetails;
    @NonNull
    public final TextView tvShareExport;
    @NonNull
    public final TextView tvShareProxyId;
    @NonNull
    public final TextView tvShareTransferto;
    @NonNull
    public final TextView txtAllowAmt;
    @NonNull
    public final TextView txtAmount;
    @NonNull
    public final TextView txtExpireDate;
    @NonNull
    public final TextView txtRegDesc;
    @NonNull
    public final View viewAmt;
    @NonNull
    public final View viewBg;
    @NonNull
    public final View viewDate;
    @NonNull
    public final View viewReceiveAt;
    /**
     * Holds the model last given to the subclass setter; it stays null until that setter runs.
     */
    @Bindable
    protected com.renvetro.mobile.paymentkit.presentation.ui.elvavel.myqr.uimodel.MyQRUiModel mUiModel;

    /**
     * The parameter order must match what the subclass passes; two parameters of the same type
     * swapped would still compile but would bind the wrong views.
     */
    protected KitFragmentMyQrBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.renvetro.mobile.payment.pay.view.ui.CitiErrorView amountErrorView
        , com.renvetro.mobile.framework.ui.views.CitiButton btnScanPay
        , com.renvetro.mobile.framework.ui.views.CitiAmountField etAmount
        , ImageView ivQRCode
        , ImageView ivQRCodeThump
        , LinearLayout llAllowPayer
        , LinearLayout llAmount
        , LinearLayout llDate
        , LinearLayout prtlyt
        , RelativeLayout rlQrview
        , RelativeLayout rlRegQr
        , LinearLayout sharelyt
        , com.renvetro.mobile.framework.ui.views.CitiSwitch swPaye
        , View transparentOverlayLoading
        , TextView tvCustAcc
        , TextView tvCustDetails
        , TextView tvDate
        , TextView tvReg
        , TextView tvShareDateDetails
        , TextView tvShareExport
        , TextView tvShareProxyId
        , TextView tvShareTransferto
        , TextView txtAllowAmt
        , TextView txtAmount
        , TextView txtExpireDate
        , TextView txtRegDesc
        , View viewAmt
        , View viewBg
        , View viewDate
        , View viewReceiveAt) {
        // The local field count is passed on unchanged; it tells `ViewDataBinding` how many
        // observable fields the subclass watches.
        super(_bindingComponent, _root, _localFieldCount);
        this.amountErrorView = amountErrorView;
        this.btnScanPay = btnScanPay;
        this.etAmount = etAmount;
        this.ivQRCode = ivQRCode;
        this.ivQRCodeThump = ivQRCodeThump;
        this.llAllowPayer = llAllowPayer;
        this.llAmount = llAmount;
        this.llDate = llDate;
        this.prtlyt = prtlyt;
        this.rlQrview = rlQrview;
        this.rlRegQr = rlRegQr;
        this.sharelyt = sharelyt;
        this.swPaye = swPaye;
        this.transparentOverlayLoading = transparentOverlayLoading;
        this.tvCustAcc = tvCustAcc;
        this.tvCustDetails = tvCustDetails;
        this.tvDate = tvDate;
        this.tvReg = tvReg;
        this.tvShareDateDetails = tvShareDateDetails;
        this.tvShareExport = tvShareExport;
        this.tvShareProxyId = tvShareProxyId;
        this.tvShareTransferto = tvShareTransferto;
        this.txtAllowAmt = txtAllowAmt;
        this.txtAmount = txtAmount;
        this.txtExpireDate = txtExpireDate;
        this.txtRegDesc = txtRegDesc;
        this.viewAmt = viewAmt;
        this.viewBg = viewBg;
        this.viewDate = viewDate;
        this.viewReceiveAt = viewReceiveAt;
    }
    /**
     * The subclass must store the value in `mUiModel` and request a rebind, or the views stay as
     * they were.
     */
    public abstract void setUiModel(@Nullable com.renvetro.mobile.paymentkit.presentation.ui.elvavel.myqr.uimodel.MyQRUiModel UiModel);

    @Nullable
    public com.renvetro.mobile.paymentkit.presentation.ui.elvavel.myqr.uimodel.MyQRUiModel getUiModel() {
        // Returns null until a model has been set.
        return mUiModel;
    }
    @NonNull
    public static KitFragmentMyQrBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static KitFragmentMyQrBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and leaves the root detached.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static KitFragmentMyQrBinding bind(@NonNull View view) {
        // The view must be the root of the my-QR layout; the check is done by
        // `ViewDataBinding.bind`.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static KitFragmentMyQrBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because `inflateInternal` creates the binding registered for this layout
        // id.
        return (KitFragmentMyQrBinding) ViewDataBinding.inflateInternal(inflater, AppResources.layout.kit_fragment_my_qr, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static KitFragmentMyQrBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses a null parent and `attachToRoot` false, the same as the one-argument `inflate`.
        return (KitFragmentMyQrBinding) ViewDataBinding.inflateInternal(inflater, AppResources.layout.kit_fragment_my_qr, null, false, component);
    }

    @NonNull
    @Deprecated
    public static KitFragmentMyQrBinding bind(@NonNull View view, @Nullable Object component) {
        // The component is passed first, then the view and the layout id; a view from another
        // layout fails the layout check.
        return (KitFragmentMyQrBinding) ViewDataBinding.bind(component, view, AppResources.layout.kit_fragment_my_qr);
    }
}
