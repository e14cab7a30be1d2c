package com.renvetro.mobile.payment.databinding;

import app.payment.qr2.ScanQrPayViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.framework.ui.views.CitiAmountField;
import com.renvetro.mobile.payment.AppResources;
import com.renvetro.mobile.payment.scanpay.idqr_scanpay.view.fragment.QRISScanConfirmReviewFragment;

/**
 * Binding for a QRIS review item. It exposes rows for transaction amount, tips, tip percentage,
 * acquiring institution, merchant PAN and total debit amount, plus four divider views. It also
 * holds a fragment variable and a view-model variable.
 */
public abstract class LayoutReviewConfirmQrisItemDateBinding extends ViewDataBinding {
    // region bindings

    @NonNull
    public final RelativeLayout rlAcquiringInstitutionLayout;
    @NonNull
    public final View rlDataFoureDiver;
    @NonNull
    public final View rlDataOneDiver;
    @NonNull
    public final View rlDataThreeDiver;
    @NonNull
    public final View rlDataTwoDiver;
    @NonNull
    public final RelativeLayout rlMerchantPanLayout;
    @NonNull
    public final RelativeLayout rlTipPrecent;
    @NonNull
    public final LinearLayout rlTipsLayout;
    @NonNull
    public final RelativeLayout rlTotalDebitAmountLayout;
    @NonNull
    public final RelativeLayout rlTransactionAmountLayout;
    @NonNull
    public final TextView txtAcquiringInstitution;
    @NonNull
    public final TextView txtAcquiringInstitutionTag;
    @NonNull
    public final TextView txtMerchantPan;
    @NonNull
    public final TextView txtMerchantPanTag;
    @NonNull
    public final TextView txtTipPrecent;
    @NonNull
    public final TextView txtTipPrecentTag;
    @NonNull
    public final CitiAmountField txtTipsAmount;
    @NonNull
    public final TextView txtTipsTag;
    @NonNull
    public final TextView txtTotalDebitAmount;
    @NonNull
    public final TextView txtTotalDebitAmountTag;
    @NonNull
    public final TextView txtTransactionAmount;
    @NonNull
    public final TextView txtTransactionAmountTag;
    // endregion bindings

    // region variables
    @Bindable
    protected QRISScanConfirmReviewFragment mFragment;
    @Bindable
    protected ScanQrPayViewModel mViewModel;
    // endregion variables
    // region constructor
    protected LayoutReviewConfirmQrisItemDateBinding(Object bindingComponent, View root, int localFieldCount,
            RelativeLayout rlAcquiringInstitutionLayout,
            View rlDataFoureDiver,
            View rlDataOneDiver,
            View rlDataThreeDiver,
            View rlDataTwoDiver,
            RelativeLayout rlMerchantPanLayout,
            RelativeLayout rlTipPrecent,
            LinearLayout rlTipsLayout,
            RelativeLayout rlTotalDebitAmountLayout,
            RelativeLayout rlTransactionAmountLayout,
            TextView txtAcquiringInstitution,
            TextView txtAcquiringInstitutionTag,
            TextView txtMerchantPan,
            TextView txtMerchantPanTag,
            TextView txtTipPrecent,
            TextView txtTipPrecentTag,
            CitiAmountField txtTipsAmount,
            TextView txtTipsTag,
            TextView txtTotalDebitAmount,
            TextView txtTotalDebitAmountTag,
            TextView txtTransactionAmount,
            TextView txtTransactionAmountTag
            ) {
        // Each view reference is final and set once. The parameter order fixes which view lands in
        // which field, so callers must pass views in exactly this order.
        super(bindingComponent, root, localFieldCount);
        this.rlAcquiringInstitutionLayout = rlAcquiringInstitutionLayout;
        this.rlDataFoureDiver = rlDataFoureDiver;
        this.rlDataOneDiver = rlDataOneDiver;
        this.rlDataThreeDiver = rlDataThreeDiver;
        this.rlDataTwoDiver = rlDataTwoDiver;
        this.rlMerchantPanLayout = rlMerchantPanLayout;
        this.rlTipPrecent = rlTipPrecent;
        this.rlTipsLayout = rlTipsLayout;
        this.rlTotalDebitAmountLayout = rlTotalDebitAmountLayout;
        this.rlTransactionAmountLayout = rlTransactionAmountLayout;
        this.txtAcquiringInstitution = txtAcquiringInstitution;
        this.txtAcquiringInstitutionTag = txtAcquiringInstitutionTag;
        this.txtMerchantPan = txtMerchantPan;
        this.txtMerchantPanTag = txtMerchantPanTag;
        this.txtTipPrecent = txtTipPrecent;
        this.txtTipPrecentTag = txtTipPrecentTag;
        this.txtTipsAmount = txtTipsAmount;
        this.txtTipsTag = txtTipsTag;
        this.txtTotalDebitAmount = txtTotalDebitAmount;
        this.txtTotalDebitAmountTag = txtTotalDebitAmountTag;
        this.txtTransactionAmount = txtTransactionAmount;
        this.txtTransactionAmountTag = txtTransactionAmountTag;
    }
    // endregion constructor

    // public getters-setters

    public abstract void setFragment(@Nullable QRISScanConfirmReviewFragment item);

    /**
     * Returns whatever the last setFragment call stored, or null if none has been made.
     */
    @Nullable
    public QRISScanConfirmReviewFragment getFragment() {
    return mFragment;
}
    /**
     * Whether storing a model schedules a rebind is up to the subclass.
     */
    public abstract void setViewModel(@Nullable ScanQrPayViewModel viewModel);

    /**
     * Returns the last model stored, or null before setViewModel has been called.
     */
    @Nullable
    public ScanQrPayViewModel getViewModel() {
    return mViewModel;
}

    // region static inflate methods

    /**
     * Inflates the layout using {@link DataBindingUtil#getDefaultComponent()}.
     *
     * @param inflater    The LayoutInflater used to inflate the View.
     * @param root        The parent the View may be attached to.
     * @param attachToRoot Whether the inflated View should be attached to the root layout.
     * @return The binding for the inflated layout.
     */
    @NonNull
    public static LayoutReviewConfirmQrisItemDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload, using the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout using the given binding component.
     *
     * @param inflater The LayoutInflater used to inflate the View.
     * @param root The parent the View may be attached to.
     * @param attachToRoot Whether the inflated View should be attached to the root layout.
     * @param bindingComponent The binding component for binding adapters.
     * @return The binding for the inflated layout.
     */
    @NonNull
    @Deprecated
    public static LayoutReviewConfirmQrisItemDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast relies on this layout id producing this binding type. With attachToRoot true,
        // the inflated view is added to root before returning.
        return (LayoutReviewConfirmQrisItemDateBinding) ViewDataBinding.inflateInternal(inflater, AppResources.layout.layout_review_confirm_qris_item_date, root, attachToRoot, bindingComponent);
    }

    /**
    * Inflates the layout without a parent using {@link DataBindingUtil#getDefaultComponent()}.
    *
    * @param inflater The LayoutInflater used to inflate the View.
     * @return The binding for the inflated layout.
    */
    @NonNull
    public static LayoutReviewConfirmQrisItemDateBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout params are not resolved against a
        // container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
    * Inflates the layout without a parent using the given binding component.
    *
    * @param inflater The LayoutInflater used to inflate the View.
    * @param bindingComponent The binding component for binding adapters.
     * @return The binding for the inflated layout.
    */
    @NonNull
    @Deprecated
    public static LayoutReviewConfirmQrisItemDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent and attachToRoot false mean the caller must add the returned root view to
        // a hierarchy.
        return (LayoutReviewConfirmQrisItemDateBinding)
        ViewDataBinding.inflateInternal(inflater, AppResources.layout.layout_review_confirm_qris_item_date, null, false, bindingComponent);
    }

    // endregion static inflate methods

    // region static bind methods

    /**
    * Binds an existing view using {@link DataBindingUtil#getDefaultComponent()}.
    *
    * @param view The root view of the layout.
     * @return The binding for the given view.
    */
    public static LayoutReviewConfirmQrisItemDateBinding bind(@NonNull View view) {
        // view must be the root of a hierarchy inflated from this same layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
    * Binds an existing view using the given binding component.
    * @param view The root view of the layout.
     * @param bindingComponent The binding component for binding adapters.
     * @return The binding for the given view.
    */
    @Deprecated
    public static LayoutReviewConfirmQrisItemDateBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id passed here selects which binding class is built for the view.
        return (LayoutReviewConfirmQrisItemDateBinding) ViewDataBinding.bind(bindingComponent, view, AppResources.layout.layout_review_confirm_qris_item_date);
    }

    // endregion static bind methods
}
