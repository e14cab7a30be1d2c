/*
 * Two static setters assign a DashboardView and a ViewModelProvider.Factory directly into fields
 * of a PaymentRefreshReasonOfPaymentConfirmationFragment, with no checks.
 */
package com.renvetro.mobile.payment.pay.view.fragment;

import Yn.b_2;

import androidx.lifecycle.ViewModelProvider;

public final class PaymentRefreshReasonOfPaymentConfirmationFragmentInjector implements b_2<PaymentRefreshReasonOfPaymentConfirmationFragment> {
    /**
     * Stored in the navigator field.
     */
    public static void injectNavigator(PaymentRefreshReasonOfPaymentConfirmationFragment paymentRefreshReasonOfPaymentConfirmationFragment, navigation2.DashboardView dashboardView) {
        paymentRefreshReasonOfPaymentConfirmationFragment.navigator = dashboardView;
    }

    public static void injectViewModelFactory(PaymentRefreshReasonOfPaymentConfirmationFragment paymentRefreshReasonOfPaymentConfirmationFragment, ViewModelProvider.Factory viewModelFactory) {
        paymentRefreshReasonOfPaymentConfirmationFragment.viewModelFactory = viewModelFactory;
    }
}
