/*
 * Abstract binding for the fragment_pay_cards_adhoc layout. It holds typed references to the
 * header, the floating-label fields for bank, card name and card number, the bordered card-number
 * input, the scroll and container layouts, the next button, the tooltip text and the nested
 * binding of the bottom proceed/save layout. One bindable variable, a PaymentViewModel, is
 * declared here but written only through the abstract setViewModel, whose subclass version marks
 * the labels dirty and schedules a rebind. Static bind and inflate overloads create instances for
 * this layout, routing every call through the library's bind or inflateInternal with the default
 * component unless one is given.
 */
package com.renvetro.mobile.payment.databinding;

import app.payments.viewmodel.PaymentViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.framework.ui.views.CitiBorderPaymentEditText;
import com.renvetro.mobile.framework.ui.views.CitiFloatingLabelEditText;
import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.framework.ui.views.CitiNextButton;
import com.renvetro.mobile.payment.AppResources;

/**
 * Binding class for fragment_pay_cards_adhoc
 */
public abstract class  FragmentDradeLinAdhocBinding extends ViewDataBinding {
    //region PUBLIC VARIABLES

    public final CitiHeaderView adhocHeaderView;

    public final CitiFloatingLabelEditText bankName;

    public final CitiFloatingLabelEditText cardName;

    public final CitiFloatingLabelEditText cardNumber;

    public final LinearLayout containerLayout;

    public final CitiBorderPaymentEditText etCardNumber;

    /**
     * This is the binding of the included bottom layout rather than a view; the subclass forwards
     * the lifecycle owner, invalidation and pending-binding checks to it.
     */
    public final LayoutBottomProceedSavePayeeBtnBinding llProceedSavePayeeBtn;

    public final NestedScrollView nestedScrollView;

    public final RelativeLayout parent;

    public final CitiNextButton dradeLinAdhocNextButton;

    public final LinearLayout refreshLayout;

    public final LinearLayout scrollHolderLayout;

    public final TextView tvBankTooltip;

    /**
     * Read by the subclass during executeBindings; a null value leaves every bound label null.
     */
    @Bindable
    protected PaymentViewModel mViewModel;

    //endregion PUBLIC VARIABLES

    //region LIFE_CYCLE

    protected FragmentDradeLinAdhocBinding(Object _bindingComponent, View _root, int _localFieldCount, CitiHeaderView adhocHeaderView, CitiFloatingLabelEditText bankName, CitiFloatingLabelEditText cardName, CitiFloatingLabelEditText cardNumber, LinearLayout containerLayout, CitiBorderPaymentEditText etCardNumber, LayoutBottomProceedSavePayeeBtnBinding llProceedSavePayeeBtn, NestedScrollView nestedScrollView, RelativeLayout parent, CitiNextButton dradeLinAdhocNextButton, LinearLayout refreshLayout, LinearLayout scrollHolderLayout, TextView tvBankTooltip) {
        // The subclass passes four here, one slot per observable it may register: the content map,
        // two of its inner maps and the included binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.adhocHeaderView = adhocHeaderView;
        this.bankName = bankName;
        this.cardName = cardName;
        this.cardNumber = cardNumber;
        this.containerLayout = containerLayout;
        this.etCardNumber = etCardNumber;
        this.llProceedSavePayeeBtn = llProceedSavePayeeBtn;
        this.nestedScrollView = nestedScrollView;
        this.parent = parent;
        this.dradeLinAdhocNextButton = dradeLinAdhocNextButton;
        this.refreshLayout = refreshLayout;
        this.scrollHolderLayout = scrollHolderLayout;
        this.tvBankTooltip = tvBankTooltip;
    }

    //endregion LIFE_CYCLE

    //region PUBLIC_METHODS

    public static FragmentDradeLinAdhocBinding bind(View _root) {
        return bind(_root, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentDradeLinAdhocBinding inflate(LayoutInflater _inflater, ViewGroup _root, boolean attachToRoot) {
        return inflate(_inflater, _root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Implemented by the subclass, which also marks the binding dirty and requests a rebind;
     * assigning the field directly would skip both steps.
     */
    public abstract void setViewModel(PaymentViewModel viewModel);

    public PaymentViewModel getViewModel() {
        return mViewModel;
    }

    @Deprecated
    public static FragmentDradeLinAdhocBinding bind(View _root, Object _bindingComponent) {
        return (FragmentDradeLinAdhocBinding) bind(_bindingComponent, _root,
                AppResources.layout.fragment_pay_cards_adhoc);
    }

    @Deprecated
    public static FragmentDradeLinAdhocBinding inflate(LayoutInflater _inflater, ViewGroup _root, boolean attachToRoot, Object _bindingComponent) {
        // Passing false for attachToRoot leaves it to the caller to add the view to _root.
        return (FragmentDradeLinAdhocBinding) inflateInternal(_inflater, AppResources.layout.fragment_pay_cards_adhoc, _root, attachToRoot, _bindingComponent);
    }

    public static FragmentDradeLinAdhocBinding inflate(LayoutInflater _inflater) {
        return inflate(_inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentDradeLinAdhocBinding inflate(LayoutInflater _inflater, Object _bindingComponent) {
        // Inflates without a parent, so the returned root stays detached until the caller adds it.
        return (FragmentDradeLinAdhocBinding) inflateInternal(_inflater,
                AppResources.layout.fragment_pay_cards_adhoc, null, false, _bindingComponent);
    }

    //endregion PUBLIC_METHODS
}
