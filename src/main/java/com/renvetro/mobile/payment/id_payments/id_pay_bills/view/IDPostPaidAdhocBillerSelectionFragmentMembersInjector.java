/*
 * Static setters, one per dependency, that store a navigator, an analytics tracker and a
 * ViewModelProvider factory straight into the matching fields of an
 * IDPostPaidAdhocBillerSelectionFragment.
 */
package com.renvetro.mobile.payment.id_payments.id_pay_bills.view;

import androidx.lifecycle.ViewModelProvider;
import app.analytics2.AnalyticsTracker;
import navigation2.DashboardView;

public final class IDPostPaidAdhocBillerSelectionFragmentMembersInjector implements Yn.b_2<IDPostPaidAdhocBillerSelectionFragment> {
    public static void injectNavigator(IDPostPaidAdhocBillerSelectionFragment fragment, DashboardView navigator) {
        fragment.navigator = navigator;
    }

    public static void injectAnalytics(IDPostPaidAdhocBillerSelectionFragment instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }

    /**
     * No checks are made: a null argument leaves the field null, and a second call replaces the
     * earlier value.
     */
    public static void injectViewModelFactory(IDPostPaidAdhocBillerSelectionFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
