/*
 * Static setters that place dependencies into PasswordChangedFragment fields, one field per method
 * and with no checks, for an implementation of b_2 typed on that fragment. No state is kept here,
 * so each setter runs on its own and they can be called in any order.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import Yn.b_2;

import features.FeatureFlags;

import androidx.lifecycle.ViewModelProvider;

import app.analytics2.AnalyticsTracker;
import app.analytics4.PreLoginQuaviTroHelper;

import auth.api.AuthService;

public final class PasswordChangedFragmentInjector implements b_2<PasswordChangedFragment> {
    /**
     * The AuthService argument is stored in the field named sessionManager.
     */
    public static void injectSessionManager(PasswordChangedFragment passwordChangedFragment, AuthService authService) {
        passwordChangedFragment.sessionManager = authService;
    }

    public static void injectEventTracker(PasswordChangedFragment passwordChangedFragment, AnalyticsTracker eventTracker) {
        passwordChangedFragment.eventTracker = eventTracker;
    }

    /**
     * Stores the PreLoginQuaviTroHelper in the eventHelper field.
     */
    public static void injectEventHelper(PasswordChangedFragment passwordChangedFragment, PreLoginQuaviTroHelper preLoginQuaviTroHelper) {
        passwordChangedFragment.eventHelper = preLoginQuaviTroHelper;
    }

    /**
     * The factory is stored as given; no view model is created here.
     */
    public static void injectViewModelFactory(PasswordChangedFragment passwordChangedFragment, ViewModelProvider.Factory viewModelFactory) {
        passwordChangedFragment.viewModelFactory = viewModelFactory;
    }

    public static void injectFeatureToggles(PasswordChangedFragment passwordChangedFragment, FeatureFlags featureFlags) {
        passwordChangedFragment.featureToggles = featureFlags;
    }
}
