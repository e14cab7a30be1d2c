/*
 * Three independent static setters place a DashboardView, an AnalyticsTracker and a
 * ViewModelProvider.Factory into fields of a PaymentRefreshRecurringFragment, with no checks.
 */
package com.renvetro.mobile.payment.pay.view.fragment;

import Yn.b_2;

import app.analytics2.AnalyticsTracker;

import androidx.lifecycle.ViewModelProvider;

public final class PaymentRefreshRecurringFragmentInjector implements b_2<PaymentRefreshRecurringFragment> {
    /**
     * Stores the DashboardView in the router field.
     */
    public static void injectRouter(PaymentRefreshRecurringFragment paymentRefreshRecurringFragment, navigation2.DashboardView dashboardView) {
        paymentRefreshRecurringFragment.router = dashboardView;
    }

    public static void injectAnalyticsTracker(PaymentRefreshRecurringFragment paymentRefreshRecurringFragment, AnalyticsTracker analyticsTracker) {
        paymentRefreshRecurringFragment.analyticsTracker = analyticsTracker;
    }

    public static void injectViewModelFactory(PaymentRefreshRecurringFragment paymentRefreshRecurringFragment, ViewModelProvider.Factory viewModelFactory) {
        paymentRefreshRecurringFragment.viewModelFactory = viewModelFactory;
    }
}
