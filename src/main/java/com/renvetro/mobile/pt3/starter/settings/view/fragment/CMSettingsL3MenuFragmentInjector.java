/*
 * Writes the L3 settings menu fragment's four injected fields, one static method each; no method
 * checks its argument or keeps state.
 */
package com.renvetro.mobile.pt3.starter.settings.view.fragment;

import navigation.DashboardNavigator;

import app.bridge.StorageSession;
import app.analytics2.AnalyticsTracker;

import androidx.lifecycle.ViewModelProvider;

public final class CMSettingsL3MenuFragmentInjector implements Yn.b_2<CMSettingsL3MenuFragment> {
    /**
     * injectUserManager fills the DashboardNavigator field the fragment calls sessionManager, and
     * injectTokenHelper fills the StorageSession used for the token-refresh entry.
     */
    public static void injectUserManager(CMSettingsL3MenuFragment instance, DashboardNavigator sessionManager) {instance.sessionManager = sessionManager;}
    public static void injectTokenHelper(CMSettingsL3MenuFragment instance, StorageSession tokenHelper) {
        instance.tokenHelper = tokenHelper;
    }
    public static void injectAnalyticsTracker(CMSettingsL3MenuFragment instance, AnalyticsTracker analyticsTracker) {instance.analyticsTracker = analyticsTracker;}
    public static void injectViewModelFactory(CMSettingsL3MenuFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
