/*
 * Static setters that fill four fields of a WTDepositCurrenciesFragment: navigator, analytics,
 * view-model factory and feature flags. Each assigns one field and keeps no state, so the calls
 * are independent.
 */
package com.renvetro.mobile.pt3.starter.dormevik.view;

import navigation.DashboardNavigator;

import features.FeatureFlags;

import androidx.lifecycle.ViewModelProvider;

import app.analytics2.AnalyticsTracker;

public final class WTDepositCurrenciesFragmentMembersInjector implements Yn.b_2<WTDepositCurrenciesFragment> {

    public static void injectNavigator(WTDepositCurrenciesFragment instance, DashboardNavigator navigator) {
        instance.navigator = navigator;
    }

    public static void injectAnalytics(WTDepositCurrenciesFragment instance, AnalyticsTracker analyticTracker) {
        instance.analytics = analyticTracker;
    }

    public static void injectViewModelFactory(WTDepositCurrenciesFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    /**
     * Despite its name, this writes the FeatureFlags instance into featureFlags; the analytics
     * tracker is set only by injectAnalytics.
     */
    public static void injectTracker(WTDepositCurrenciesFragment instance, FeatureFlags featureFlagManager) {
        instance.featureFlags = featureFlagManager;
    }
}
