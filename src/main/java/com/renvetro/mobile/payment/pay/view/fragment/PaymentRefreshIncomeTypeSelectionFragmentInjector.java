/*
 * Two independent static setters place a DashboardView and a ViewModelProvider.Factory into fields
 * of a PaymentRefreshIncomeTypeSelectionFragment.
 */
package com.renvetro.mobile.payment.pay.view.fragment;

import Yn.b_2;

import androidx.lifecycle.ViewModelProvider;

public final class PaymentRefreshIncomeTypeSelectionFragmentInjector implements b_2<PaymentRefreshIncomeTypeSelectionFragment> {
    /**
     * Stored in the dashboardView field, with no null check.
     */
    public static void injectNavigator(PaymentRefreshIncomeTypeSelectionFragment paymentRefreshIncomeTypeSelectionFragment, navigation2.DashboardView dashboardView) {
        paymentRefreshIncomeTypeSelectionFragment.dashboardView = dashboardView;
    }

    public static void injectViewModelFactory(PaymentRefreshIncomeTypeSelectionFragment paymentRefreshIncomeTypeSelectionFragment, ViewModelProvider.Factory viewModelFactory) {
        paymentRefreshIncomeTypeSelectionFragment.viewModelFactory = viewModelFactory;
    }
}
