/*
 * Static setters that give a CardActivatedFragment its dependencies, declared as the b_2 type for
 * that fragment. Each setter only assigns its argument to one field, with no check, so a null is
 * stored as given and a second call replaces the first value. Every setter writes a different
 * field, so the calls can run in any order.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import rules.RulesManager;

import Yn.b_2;

import app.analytics2.AnalyticsTracker;

import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;

import app.login3.LoginNavigationControllerImpl;

public final class CardActivatedFragment_MembersInjector implements b_2<CardActivatedFragment> {
    public static void injectKeyValueStore(CardActivatedFragment instance, IKeyValueStore keyValueStore) {
        instance.store = keyValueStore;
    }

    public static void injectNavigator(CardActivatedFragment instance, LoginNavigationControllerImpl navigator) {
        instance.navigator = navigator;
    }

    /**
     * Writes the RulesManager into the fragment's loginFlow field.
     */
    public static void injectConfigStore(CardActivatedFragment instance, RulesManager configStore) {
        instance.loginFlow = configStore;
    }

    public static void injectTracker(CardActivatedFragment instance, AnalyticsTracker tracker) {
        instance.analytics = tracker;
    }

    public static void injectViewModelFactory(CardActivatedFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
