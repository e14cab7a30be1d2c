package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import Yn.b_2;

import features.FeatureFlags;

import androidx.lifecycle.ViewModelProvider;

import tracking.EventTracker;
import app.bridge.StorageSession;

import auth.api.AuthService;

/**
 * Static setters that assign each dependency straight to a PasswordChangedFragment field. The
 * fields must stay visible in this package.
 */
public final class PasswordChangedFragmentInjector implements b_2<PasswordChangedFragment> {
    /**
     * Stores the AuthService in the sessionManager field.
     */
    public static void injectSessionManager(PasswordChangedFragment passwordChangedFragment, AuthService authService) {
        passwordChangedFragment.sessionManager = authService;
    }

    public static void injectEventTracker(PasswordChangedFragment passwordChangedFragment, EventTracker eventTracker) {
        passwordChangedFragment.eventTracker = eventTracker;
    }

    /**
     * Stores the StorageSession in the eventHelper field.
     */
    public static void injectEventHelper(PasswordChangedFragment passwordChangedFragment, StorageSession storageSession) {
        passwordChangedFragment.eventHelper = storageSession;
    }

    public static void injectViewModelFactory(PasswordChangedFragment passwordChangedFragment, ViewModelProvider.Factory viewModelFactory) {
        passwordChangedFragment.viewModelFactory = viewModelFactory;
    }

    public static void injectFeatureToggles(PasswordChangedFragment passwordChangedFragment, FeatureFlags featureFlags) {
        passwordChangedFragment.featureToggles = featureFlags;
    }
}
