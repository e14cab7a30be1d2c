/*
 * Three static setters write a DashboardView, an AnalyticsTracker and a ViewModelProvider.Factory
 * into fields of a PayBaseFragment, without checks.
 */
package com.renvetro.mobile.payment.pay.view.fragment;

import Yn.b_2;

import app.analytics2.AnalyticsTracker;

import androidx.lifecycle.ViewModelProvider;

public final class PayBaseFragmentInjector implements b_2<PayBaseFragment> {
    /**
     * Writes the pageTracker field, not one named navigator.
     */
    public static void injectNavigator(PayBaseFragment payBaseFragment, navigation2.DashboardView dashboardView) {
        payBaseFragment.pageTracker = dashboardView;
    }

    public static void injectAnalyticsTracker(PayBaseFragment payBaseFragment, AnalyticsTracker analyticsTracker) {
        payBaseFragment.analytics = analyticsTracker;
    }

    public static void injectViewModelFactory(PayBaseFragment payBaseFragment, ViewModelProvider.Factory viewModelFactory) {
        payBaseFragment.viewModelFactory = viewModelFactory;
    }
}
