/*
 * Static setters that write a WTPagerPortfolioAnalysisFragment's view model factory, dashboard
 * navigator and analytics tracker straight into its fields, one call per field. The caller decides
 * when each runs, and nothing here checks the values for null.
 */
package com.renvetro.mobile.pt3.starter.dormevik.view.tabs;

import navigation.DashboardNavigator;

import app.analytics2.AnalyticsTracker;

import androidx.lifecycle.ViewModelProvider;

public final class WTPagerPortfolioAnalysisFragmentMembersInjector implements Yn.b_2<WTPagerPortfolioAnalysisFragment> {

    public static void injectViewModelFactory(WTPagerPortfolioAnalysisFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectNavigator(WTPagerPortfolioAnalysisFragment instance, DashboardNavigator navigator) {
        instance.navigator = navigator;
    }

    public static void injectAnalytics(WTPagerPortfolioAnalysisFragment instance, AnalyticsTracker errorReporter) {
        instance.errorReporter = errorReporter;
    }
}
