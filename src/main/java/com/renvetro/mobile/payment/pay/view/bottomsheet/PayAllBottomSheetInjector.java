/*
 * Sets a PayAllBottomSheetFragment's dependencies by writing each given object straight into one
 * of its fields: the navigator, the analytics tracker and the view-model factory. The three static
 * methods keep no state and can be called in any order, and each one overwrites whatever value the
 * field held before.
 */
package com.renvetro.mobile.payment.pay.view.bottomsheet;

import navigation2.DashboardView;

import androidx.lifecycle.ViewModelProvider;

import app.analytics2.AnalyticsTracker;

import Yn.b_2;

public final class PayAllBottomSheetInjector implements b_2<PayAllBottomSheetFragment> {
    public static void injectNavigator(PayAllBottomSheetFragment payAllBottomSheetFragment, DashboardView dashboardView) {
        payAllBottomSheetFragment.navigator = dashboardView;
    }

    public static void injectTracker(PayAllBottomSheetFragment payAllBottomSheetFragment, AnalyticsTracker analyticsTracker) {
        payAllBottomSheetFragment.analyticsTracker5 = analyticsTracker;
    }

    public static void injectViewModelFactory(PayAllBottomSheetFragment payAllBottomSheetFragment, ViewModelProvider.Factory viewModelFactory) {
        payAllBottomSheetFragment.viewModelFactory = viewModelFactory;
    }
}
