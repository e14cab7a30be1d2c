/*
 * Three independent static setters assign a DashboardView, an AnalyticsTracker and a
 * ViewModelProvider.Factory into fields of a PaymentAccountSelectionFragment, with no checks. The
 * target fields must stay visible to this package.
 */
package com.renvetro.mobile.payment.pay.view.fragment;

import Yn.b_2;

import app.analytics2.AnalyticsTracker;

import androidx.lifecycle.ViewModelProvider;

public final class PaymentAccountSelectionFragmentInjector implements b_2<PaymentAccountSelectionFragment> {
    public static void injectNavigator(PaymentAccountSelectionFragment paymentAccountSelectionFragment, navigation2.DashboardView dashboardView) {
        paymentAccountSelectionFragment.navigator = dashboardView;
    }

    public static void injectAnalyticsTracker(PaymentAccountSelectionFragment paymentAccountSelectionFragment, AnalyticsTracker analyticsTracker) {
        paymentAccountSelectionFragment.analytics = analyticsTracker;
    }

    public static void injectViewModelFactory(PaymentAccountSelectionFragment paymentAccountSelectionFragment, ViewModelProvider.Factory viewModelFactory) {
        paymentAccountSelectionFragment.viewModelFactory = viewModelFactory;
    }
}
