/*
 * Static setters that target CMWealthDashboardFragment and cover six dependencies: Glassbox
 * manager, navigator, user session, analytics tracker, view-model factory and feature flags. Each
 * writes one field of the passed fragment directly and holds no state, so the calls can happen in
 * any order.
 */
package com.renvetro.mobile.pt3.starter.dormevik.view;

import navigation.DashboardNavigator;

import app.analytics2.AnalyticsTracker;

import features.FeatureFlags;

import androidx.lifecycle.ViewModelProvider;

import glassbox.GlassboxManager;

import app.bridge.StorageSession;

public final class WealthDashboardFragmentMembersInjector implements Yn.b_2<CMWealthDashboardFragment> {

    public static void injectGlassbox(CMWealthDashboardFragment instance, GlassboxManager glassboxManager) {
        instance.glassboxManager = glassboxManager;
    }

    public static void injectNavigator(CMWealthDashboardFragment instance, DashboardNavigator navigator) {
        instance.navigator = navigator;
    }

    /**
     * The StorageSession parameter is stored in userSession.
     */
    public static void injectDependency(CMWealthDashboardFragment instance, StorageSession deviceTokenManager) {
        instance.userSession =  deviceTokenManager;
    }

    public static void injectAnalytics(CMWealthDashboardFragment instance,AnalyticsTracker analyticsTracker) {
        instance.analyticsTracker=analyticsTracker;
    }

    public static void injectViewModelFactory(CMWealthDashboardFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    /**
     * Writes FeatureFlags into featureFlags; the analytics tracker arrives only through
     * injectAnalytics.
     */
    public static void injectTracker(CMWealthDashboardFragment instance, FeatureFlags featureFlagManager) {
        instance.featureFlags = featureFlagManager;
    }
}
