/*
 * Assigns each dependency of TempPasswordChangedFragment through a static method that writes its
 * argument straight into one field of the given instance, with no checks, so a null argument is
 * stored as given; the class is declared as a b_2 of that fragment.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import app.auth.api.MasAuthManager;

import Yn.b_2;

import app.analytics2.AnalyticsTracker;

import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;

import app.login3.LoginNavigationControllerImpl;

import app.analytics4.PreLoginQuaviTroHelper;

import rules.RulesManager;

import app.imageloader.FeatureFlags;

/**
 * Static setters that assign injected dependencies straight to the fragment's package-visible
 * fields. Parameter names do not match what they fill: injectPasswordPolicy sets authManager,
 * and injectSessionStore sets navigator.
 */
public final class TempPasswordChangedFragmentMembersInjector implements b_2<TempPasswordChangedFragment> {

    public static void injectKeyValueStore(TempPasswordChangedFragment instance, IKeyValueStore keyValueStore) {
        instance.keyValueStore = keyValueStore;
    }

    public static void injectPasswordPolicy(TempPasswordChangedFragment instance, MasAuthManager passwordPolicy) {
        instance.authManager = passwordPolicy;
    }

    public static void injectSessionStore(TempPasswordChangedFragment instance, LoginNavigationControllerImpl sessionStore) {
        instance.navigator = sessionStore;
    }

    /**
     * Fills quaviTroHelper, despite the parameter name accountInfo.
     */
    public static void injectAccountInfo(TempPasswordChangedFragment instance, PreLoginQuaviTroHelper accountInfo) {
        instance.quaviTroHelper = accountInfo;
    }

    /**
     * Fills rulesManager; the argument is a RulesManager, whatever the parameter name suggests.
     */
    public static void injectNavigationHelper(TempPasswordChangedFragment instance, RulesManager navigationHelper) {
        instance.rulesManager = navigationHelper;
    }

    /**
     * Fills analytics with the AnalyticsTracker passed as resourceProvider.
     */
    public static void injectResourceProvider(TempPasswordChangedFragment instance, AnalyticsTracker resourceProvider) {
        instance.analytics = resourceProvider;
    }

    /**
     * Fills featureFlags with the FeatureFlags instance passed as themeProvider.
     */
    public static void injectThemeProvider(TempPasswordChangedFragment instance, FeatureFlags themeProvider) {
        instance.featureFlags = themeProvider;
    }

    public static void injectViewModelFactory(TempPasswordChangedFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
