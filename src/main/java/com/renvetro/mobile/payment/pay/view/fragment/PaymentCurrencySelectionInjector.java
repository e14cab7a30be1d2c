/*
 * Two static setters assign dependencies directly into fields of a PaymentCurrencySelection.
 */
package com.renvetro.mobile.payment.pay.view.fragment;

import Yn.b_2;

import androidx.lifecycle.ViewModelProvider;

public final class PaymentCurrencySelectionInjector implements b_2<PaymentCurrencySelection> {
    /**
     * Despite the method name, this takes a DashboardView and stores it in viewModelFactory; the
     * actual factory goes to fragmentViewModelFactory.
     */
    public static void injectViewModelFactory(PaymentCurrencySelection paymentCurrencySelection, navigation2.DashboardView dashboardView) {
        paymentCurrencySelection.viewModelFactory = dashboardView;
    }

    public static void injectFragmentViewModelFactory(PaymentCurrencySelection paymentCurrencySelection, ViewModelProvider.Factory viewModelFactory) {
        paymentCurrencySelection.fragmentViewModelFactory = viewModelFactory;
    }
}
