/*
 * Static setters for WTDataDisclaimerFragment, one per injected dependency: navigator, analytics
 * tracker and view-model factory. Each assigns a single field directly and keeps no state, so the
 * calls are independent of one another.
 */
package com.renvetro.mobile.pt3.starter.dormevik.view;

import navigation.DashboardNavigator;

import app.analytics2.AnalyticsTracker;

import androidx.lifecycle.ViewModelProvider;

public final class WTDataDisclaimerFragmentMembersInjector implements Yn.b_2<WTDataDisclaimerFragment> {
    public static void injectNavigator(WTDataDisclaimerFragment instance, DashboardNavigator navigator) {
        instance.navigator = navigator;
    }

    public static void injectAnalytics(WTDataDisclaimerFragment instance, AnalyticsTracker analyticTracker) {
        instance.analytics = analyticTracker;
    }

    public static void injectViewModelFactory(WTDataDisclaimerFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
