/*
 * Two static setters write a DashboardView and a ViewModelProvider.Factory into fields of a
 * PaymentRefreshPOTSelectionFragment.
 */
package com.renvetro.mobile.payment.pay.view.fragment;

import Yn.b_2;

import androidx.lifecycle.ViewModelProvider;

public final class PaymentRefreshPOTSelectionFragmentInjector implements b_2<PaymentRefreshPOTSelectionFragment> {
    /**
     * Stored unchecked in the navigator field.
     */
    public static void injectNavigator(PaymentRefreshPOTSelectionFragment paymentRefreshPOTSelectionFragment, navigation2.DashboardView dashboardView) {
        paymentRefreshPOTSelectionFragment.navigator = dashboardView;
    }

    public static void injectViewModelFactory(PaymentRefreshPOTSelectionFragment paymentRefreshPOTSelectionFragment, ViewModelProvider.Factory viewModelFactory) {
        paymentRefreshPOTSelectionFragment.viewModelFactory = viewModelFactory;
    }
}
