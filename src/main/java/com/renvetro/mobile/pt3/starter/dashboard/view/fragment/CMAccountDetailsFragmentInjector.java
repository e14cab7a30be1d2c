/*
 * Static setters that each copy one dependency into a package-visible field of
 * CMAccountDetailsFragment, one field per method, in a class that implements b_2 for that fragment
 * type. Each method is a plain assignment with no null check, so passing null clears the field.
 * Every method writes a different field, so the calls can run in any order. Several field names do
 * not follow the types they receive: configProvider2 takes a StorageSession, navigator2 an
 * MfaPresenter, analyticsTracker an MfaService, configProvider a RulesManager and appConfig a
 * FeatureFlags.
 */
package com.renvetro.mobile.pt3.starter.dashboard.view.fragment;

import navigation.DashboardNavigator;

import glassbox.GlassboxManager;

import app.mfa.MfaPresenter;

import app.mfa.MfaService;

import app.bridge.StorageSession;

import rules.RulesManager;

import app.analytics2.AnalyticsTracker;

import features.FeatureFlags;

import Yn.b_2;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;

public final class CMAccountDetailsFragmentInjector implements b_2<CMAccountDetailsFragment> {
    public static void injectViewModelFactory(CMAccountDetailsFragment instance, ViewModelProvider.Factory viewModelFactory2) {
        instance.viewModelFactory = viewModelFactory2;
    }

    public static void injectNavigator(CMAccountDetailsFragment instance, DashboardNavigator navigator2) {
        instance.navigator = navigator2;
    }

    public static void injectAnalyticsHelper(CMAccountDetailsFragment instance, AnalyticsTracker analyticsHelper2) {
        instance.analyticsHelper = analyticsHelper2;
    }

    public static void injectConfigProvider2(CMAccountDetailsFragment instance, StorageSession configProvider22) {
        instance.configProvider2 = configProvider22;
    }

    /**
     * navigator2 and navigator are separate fields of different types, so setting one leaves the
     * other as it was.
     */
    public static void injectNavigator2(CMAccountDetailsFragment instance, MfaPresenter navigator22) {
        instance.navigator2 = navigator22;
    }

    public static void injectAnalyticsTracker(CMAccountDetailsFragment instance, MfaService analyticsTracker2) {
        instance.analyticsTracker = analyticsTracker2;
    }

    public static void injectGlassboxLogger(CMAccountDetailsFragment instance, GlassboxManager glassboxLogger2) {
        instance.glassboxLogger = glassboxLogger2;
    }

    public static void injectConfigProvider(CMAccountDetailsFragment instance, RulesManager configProvider2) {
        instance.configProvider = configProvider2;
    }

    public static void injectAppConfig(CMAccountDetailsFragment instance, FeatureFlags appConfig2) {
        instance.appConfig = appConfig2;
    }

    public static void injectGson(CMAccountDetailsFragment instance, Gson gson2) {
        instance.gson = gson2;
    }
}
