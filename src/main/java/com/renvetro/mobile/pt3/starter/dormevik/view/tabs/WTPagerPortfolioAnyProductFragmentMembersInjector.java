/*
 * Static setters that write the four injected members of WTPagerPortfolioAnyProductFragment
 * straight into its fields: the view model factory, the dashboard navigator, the analytics tracker
 * and the feature launcher. The factory must be set before the fragment's getViewModel runs, and
 * the navigator before any disclaimer or link tap.
 */
package com.renvetro.mobile.pt3.starter.dormevik.view.tabs;

import navigation.DashboardNavigator;

import app.analytics2.AnalyticsTracker;

import app.mfa.MfaPresenter;

import androidx.lifecycle.ViewModelProvider;

public final class WTPagerPortfolioAnyProductFragmentMembersInjector implements Yn.b_2<WTPagerPortfolioAnyProductFragment> {

    public static void injectViewModelFactory(WTPagerPortfolioAnyProductFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectNavigator(WTPagerPortfolioAnyProductFragment instance, DashboardNavigator navigator) {
        instance.navigator = navigator;
    }

    public static void injectAnalytics(WTPagerPortfolioAnyProductFragment instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }

    public static void injectFeatureLauncher(WTPagerPortfolioAnyProductFragment instance, MfaPresenter featureLauncher) {
        instance.featureLauncher = featureLauncher;
    }
}
