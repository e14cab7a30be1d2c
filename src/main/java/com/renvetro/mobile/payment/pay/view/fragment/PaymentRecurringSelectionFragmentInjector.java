/*
 * Two static setters write a DashboardView and a ViewModelProvider.Factory directly into fields of
 * a PaymentRecurringSelectionFragment.
 */
package com.renvetro.mobile.payment.pay.view.fragment;

import Yn.b_2;

import androidx.lifecycle.ViewModelProvider;

public final class PaymentRecurringSelectionFragmentInjector implements b_2<PaymentRecurringSelectionFragment> {
    /**
     * Stores the DashboardView in the navController field.
     */
    public static void injectNavController(PaymentRecurringSelectionFragment paymentRecurringSelectionFragment, navigation2.DashboardView dashboardView) {
        paymentRecurringSelectionFragment.navController = dashboardView;
    }

    public static void injectViewModelFactory(PaymentRecurringSelectionFragment paymentRecurringSelectionFragment, ViewModelProvider.Factory viewModelFactory) {
        paymentRecurringSelectionFragment.viewModelFactory = viewModelFactory;
    }
}
