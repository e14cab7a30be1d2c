/*
 * Two static setters assign a DashboardView and a ViewModelProvider.Factory straight into fields
 * of a PaymentRefreshFeePaidSelection.
 */
package com.renvetro.mobile.payment.pay.view.fragment;

import Yn.b_2;

import androidx.lifecycle.ViewModelProvider;

public final class PaymentRefreshFeePaidSelectionInjector implements b_2<PaymentRefreshFeePaidSelection> {
    /**
     * injectNavigator writes the dashboardView field.
     */
    public static void injectNavigator(PaymentRefreshFeePaidSelection paymentRefreshFeePaidSelection, navigation2.DashboardView dashboardView) {
        paymentRefreshFeePaidSelection.dashboardView = dashboardView;
    }

    public static void injectViewModelFactory(PaymentRefreshFeePaidSelection paymentRefreshFeePaidSelection, ViewModelProvider.Factory viewModelFactory) {
        paymentRefreshFeePaidSelection.viewModelFactory = viewModelFactory;
    }
}
