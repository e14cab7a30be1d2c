/*
 * Static setters for WTInvestPortfolioFragment that assign its navigator, analytics tracker and
 * view-model factory fields, one per call. None reads or checks the value and the class holds no
 * state, so order doesn't matter.
 */
package com.renvetro.mobile.pt3.starter.dormevik.view;

import navigation.DashboardNavigator;

import app.analytics2.AnalyticsTracker;

import androidx.lifecycle.ViewModelProvider;

public final class WTInvestPortfolioFragmentMembersInjector implements Yn.b_2<WTInvestPortfolioFragment> {

    public static void injectNavigator(WTInvestPortfolioFragment instance, DashboardNavigator navigator) {
        instance.navigator = navigator;
    }

    public static void injectAnalytics(WTInvestPortfolioFragment instance, AnalyticsTracker analyticTracker) {
        instance.analytics = analyticTracker;
    }

    public static void injectViewModelFactory(WTInvestPortfolioFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
