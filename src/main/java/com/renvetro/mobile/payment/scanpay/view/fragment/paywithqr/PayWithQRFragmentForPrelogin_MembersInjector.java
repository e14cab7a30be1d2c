/*
 * Static setters that assign the injected analytics tracker and view model factory to the
 * package-visible fields of PayWithQRFragmentForPrelogin. The factory must be set before the
 * fragment's getViewModel runs.
 */
package com.renvetro.mobile.payment.scanpay.view.fragment.paywithqr;

import app.analytics2.AnalyticsTracker;

import androidx.lifecycle.ViewModelProvider;

import Yn.b_2;

public final class PayWithQRFragmentForPrelogin_MembersInjector implements b_2<PayWithQRFragmentForPrelogin> {
    public static void injectAnalytics(PayWithQRFragmentForPrelogin instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }

    public static void injectViewModelFactory(PayWithQRFragmentForPrelogin instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
