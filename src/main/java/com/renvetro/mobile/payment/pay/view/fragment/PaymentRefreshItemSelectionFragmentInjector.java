/*
 * Two static setters assign a DashboardView and a ViewModelProvider.Factory directly into fields
 * of a PaymentRefreshItemSelectionFragment.
 */
package com.renvetro.mobile.payment.pay.view.fragment;

import Yn.b_2;

import androidx.lifecycle.ViewModelProvider;

public final class PaymentRefreshItemSelectionFragmentInjector implements b_2<PaymentRefreshItemSelectionFragment> {
    /**
     * injectNavigator writes the dashboardView field.
     */
    public static void injectNavigator(PaymentRefreshItemSelectionFragment paymentRefreshItemSelectionFragment, navigation2.DashboardView dashboardView) {
        paymentRefreshItemSelectionFragment.dashboardView = dashboardView;
    }

    public static void injectViewModelFactory(PaymentRefreshItemSelectionFragment paymentRefreshItemSelectionFragment, ViewModelProvider.Factory viewModelFactory) {
        paymentRefreshItemSelectionFragment.viewModelFactory = viewModelFactory;
    }
}
