/*
 * Dagger members injector for PasswordGoodNewsFragment, where each static method writes one
 * dependency directly into a package-visible field of the fragment and injectMembers writes none.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import dagger.MembersInjector;

import androidx.lifecycle.ViewModelProvider;

import app.analytics4.PreLoginQuaviTroHelper;

import app.login3.LoginNavigationControllerImpl;

import auth.api.AuthService;

import app.analytics2.AnalyticsTracker;

import features.FeatureFlags;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;

public final class PasswordGoodNewsFragmentMembersInjector implements MembersInjector<PasswordGoodNewsFragment> {
    /**
     * The body is empty, so calling this leaves every field unset; the fields get their values
     * only through the static inject methods below.
     */
    public void injectMembers(PasswordGoodNewsFragment instance) {
        // Members are injected through the static methods below.
    }

    /**
     * The parameter is named presenter but is stored in the fragment's sessionManager field.
     */
    public static void injectPresenter(PasswordGoodNewsFragment instance, AuthService presenter) {
        instance.sessionManager = presenter;
    }

    public static void injectKeyValueStore(PasswordGoodNewsFragment instance, IKeyValueStore keyValueStore) {
        instance.keyValueStore = keyValueStore;
    }

    public static void injectNavigator(PasswordGoodNewsFragment instance, LoginNavigationControllerImpl navigator) {
        instance.navigator = navigator;
    }

    public static void injectEventHelper(PasswordGoodNewsFragment instance, PreLoginQuaviTroHelper eventHelper) {
        instance.eventHelper = eventHelper;
    }

    public static void injectEventTracker(PasswordGoodNewsFragment instance, AnalyticsTracker eventTracker) {
        instance.eventTracker = eventTracker;
    }

    public static void injectViewModelFactory(PasswordGoodNewsFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectFeatureToggles(PasswordGoodNewsFragment instance, FeatureFlags featureToggles) {
        instance.featureToggles = featureToggles;
    }
}
