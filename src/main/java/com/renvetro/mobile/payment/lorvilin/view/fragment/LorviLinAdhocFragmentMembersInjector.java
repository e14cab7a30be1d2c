/*
 * Static setters that copy each dependency straight into a field of LorviLinAdhocFragment. Each
 * method only overwrites its one target field, so the caller may run them in any order. The fields
 * must be reachable from this package, because nothing here goes through an accessor.
 */
package com.renvetro.mobile.payment.lorvilin.view.fragment;

import app.analytics2.AnalyticsTracker;

import app.payment.qr.ErrorDialogHandler;

import androidx.lifecycle.ViewModelProvider;

import navigation2.DashboardView;

public final class LorviLinAdhocFragmentMembersInjector implements Yn.b_2<LorviLinAdhocFragment> {

    /**
     * The DashboardView is stored as the fragment's fragmentNavigator.
     */
    public static void injectAnalytics(LorviLinAdhocFragment lorviLinAdhocFragment, DashboardView dashboardView) {
        lorviLinAdhocFragment.fragmentNavigator = dashboardView;
    }

    /**
     * The AnalyticsTracker is written to analyticsTracker.
     */
    public static void injectPayeeStore(LorviLinAdhocFragment lorviLinAdhocFragment, AnalyticsTracker analyticsTracker) {
        lorviLinAdhocFragment.analyticsTracker = analyticsTracker;
    }

    /**
     * The ErrorDialogHandler goes into errorDialogHelper.
     */
    public static void injectSettings(LorviLinAdhocFragment lorviLinAdhocFragment, ErrorDialogHandler errorDialogHandler) {
        lorviLinAdhocFragment.errorDialogHelper = errorDialogHandler;
    }

    public static void injectViewModelFactory(LorviLinAdhocFragment lorviLinAdhocFragment, ViewModelProvider.Factory viewModelFactory) {
        lorviLinAdhocFragment.viewModelFactory = viewModelFactory;
    }
}
