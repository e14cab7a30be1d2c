/*
 * Abstract binding for the fragment_pay_now_uenpayment_details layout, exposing the bill
 * organization and bill reference floating-label fields, the header, the next arrow and a
 * description text, plus one bindable PayNowBaseViewModel. The constructor only stores the view
 * references that a concrete subclass takes from the inflated tree. Static bind and inflate
 * overloads create the binding for this layout id, using the default binding component unless one
 * is supplied, and setViewModel is left for the subclass to implement.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.framework.ui.views.CitiFloatingLabelEditText;
import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.framework.ui.views.CitiNextButton;
import com.renvetro.mobile.payment.AppResources;

import paynow.viewmodel.PayNowBaseViewModel;

/**
 * Binding class for fragment_pay_now_uenpayment_details
 */
public abstract class  FragmentPayNowUenpaymentDetailsBinding extends ViewDataBinding {
    //region PUBLIC VARIABLES

    public final CitiFloatingLabelEditText billOrganization;

    public final CitiFloatingLabelEditText billReferenceNumber;

    public final CitiHeaderView headerPaymentDetails;

    public final CitiNextButton paymentDetailsNextArrow;

    public final TextView tvBillOrgDescription;

    /**
     * Held here and returned by getViewModel; within this class it is written only through the
     * subclass's setViewModel.
     */
    @Bindable
    protected PayNowBaseViewModel mViewModel;

    //endregion PUBLIC VARIABLES

    //region LIFE_CYCLE

    protected FragmentPayNowUenpaymentDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, CitiFloatingLabelEditText billOrganization, CitiFloatingLabelEditText billReferenceNumber, CitiHeaderView headerPaymentDetails, CitiNextButton paymentDetailsNextArrow, TextView tvBillOrgDescription) {
        // Passes the subclass's observable count to the library base class, together with the root
        // view.
        super(_bindingComponent, _root, _localFieldCount);
        this.billOrganization = billOrganization;
        this.billReferenceNumber = billReferenceNumber;
        this.headerPaymentDetails = headerPaymentDetails;
        this.paymentDetailsNextArrow = paymentDetailsNextArrow;
        this.tvBillOrgDescription = tvBillOrgDescription;
    }

    //endregion LIFE_CYCLE

    //region PUBLIC_METHODS

    public static FragmentPayNowUenpaymentDetailsBinding bind(View _root) {
        // Binds to a root that is already inflated, using the default component and delegating to
        // the deprecated overload.
        return bind(_root, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentPayNowUenpaymentDetailsBinding inflate(LayoutInflater _inflater, ViewGroup _root, boolean attachToRoot) {
        return inflate(_inflater, _root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Abstract, so the subclass decides how assigning the view model marks and refreshes the
     * views.
     */
    public abstract void setViewModel(PayNowBaseViewModel viewModel);

    public PayNowBaseViewModel getViewModel() {
        return mViewModel;
    }

    @Deprecated
    public static FragmentPayNowUenpaymentDetailsBinding bind(View _root, Object _bindingComponent) {
        return (FragmentPayNowUenpaymentDetailsBinding) bind(_bindingComponent, _root,
                AppResources.layout.fragment_pay_now_uenpayment_details);
    }

    @Deprecated
    public static FragmentPayNowUenpaymentDetailsBinding inflate(LayoutInflater _inflater, ViewGroup _root, boolean attachToRoot, Object _bindingComponent) {
        // When attachToRoot is false, _root can still provide layout parameters without the view
        // being added to it.
        return (FragmentPayNowUenpaymentDetailsBinding) inflateInternal(_inflater, AppResources.layout.fragment_pay_now_uenpayment_details, _root, attachToRoot, _bindingComponent);
    }

    public static FragmentPayNowUenpaymentDetailsBinding inflate(LayoutInflater _inflater) {
        return inflate(_inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPayNowUenpaymentDetailsBinding inflate(LayoutInflater _inflater, Object _bindingComponent) {
        // Inflates detached, with no parent, so the caller must add the root view itself.
        return (FragmentPayNowUenpaymentDetailsBinding) inflateInternal(_inflater,
                AppResources.layout.fragment_pay_now_uenpayment_details, null, false, _bindingComponent);
    }

    //endregion PUBLIC_METHODS
}
