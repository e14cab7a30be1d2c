/*
 * Sets dependency fields on a MicrositeFragment, one static method per field, each writing its
 * argument straight into that field with no null check. The methods share no state and can run in
 * any order. A field keeps whatever it held until its method runs, and calling a method again
 * overwrites the earlier value.
 */
package com.renvetro.mobile.pt3.starter.dashboard.view.fragment;

import navigation.DashboardNavigator;

import app.cookie2.CookieSettings;

import deeplink.DeepLinkParserContract;

import com.google.gson.Gson;

import features.FeatureFlags;

import app.analytics2.AnalyticsTracker;

import app.bridge.StorageSession;

import Yn.b_2;

import androidx.lifecycle.ViewModelProvider;

public final class MicrositeFragmentInjector implements b_2<MicrositeFragment> {
    public static void injectViewModelFactory(MicrositeFragment instance, ViewModelProvider.Factory viewModelFactory2) {
        instance.viewModelFactory = viewModelFactory2;
    }

    public static void injectAnalytics(MicrositeFragment instance, AnalyticsTracker analytics2) {
        instance.analytics = analytics2;
    }

    public static void injectGson(MicrositeFragment instance, Gson gson2) {
        instance.gson = gson2;
    }

    /**
     * Takes the same type as injectBackNavigator, so only the caller decides which navigator fills
     * which field, and passing one object to both makes the two fields share it.
     */
    public static void injectDashboardNavigator(MicrositeFragment instance, DashboardNavigator dashboardNavigator2) {
        instance.dashboardNavigator = dashboardNavigator2;
    }

    public static void injectBackNavigator(MicrositeFragment instance, DashboardNavigator backNavigator2) {
        instance.backNavigator = backNavigator2;
    }

    public static void injectPreferenceManager(MicrositeFragment instance, StorageSession preferenceManager2) {
        instance.preferenceManager = preferenceManager2;
    }

    public static void injectOdysseyChecker(MicrositeFragment instance, FeatureFlags odysseyChecker2) {
        instance.odysseyChecker = odysseyChecker2;
    }

    public static void injectCookieProvider(MicrositeFragment instance, CookieSettings cookieProvider2) {
        instance.cookieProvider = cookieProvider2;
    }

    public static void injectDeepLinkManager(MicrositeFragment instance, DeepLinkParserContract deepLinkManager2) {
        instance.deepLinkManager = deepLinkManager2;
    }
}
