/*
 * Static setters that each write one injected collaborator straight into a
 * CardAlreadyRegisteredFragment field: the navigation controller, the analytics tracker or the
 * view-model factory.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import app.analytics2.AnalyticsTracker;

import androidx.lifecycle.ViewModelProvider;

import inject.Injector;

import app.login3.LoginNavigationControllerImpl;

public final class CardAlreadyRegisteredFragmentMembersInjector implements Injector<CardAlreadyRegisteredFragment> {
    /**
     * Each setter only assigns, with no null or duplicate checks, so a later call silently
     * replaces whatever value the field held before.
     */
    public static void injectHelper(CardAlreadyRegisteredFragment cardAlreadyRegisteredFragment, LoginNavigationControllerImpl loginNavigationControllerImpl) {
        cardAlreadyRegisteredFragment.navigator = loginNavigationControllerImpl;
    }

    public static void injectDependency(CardAlreadyRegisteredFragment cardAlreadyRegisteredFragment, AnalyticsTracker analyticsTracker) {
        cardAlreadyRegisteredFragment.analytics = analyticsTracker;
    }

    public static void injectViewModelFactory(CardAlreadyRegisteredFragment cardAlreadyRegisteredFragment, ViewModelProvider.Factory viewModelFactory) {
        cardAlreadyRegisteredFragment.viewModelFactory = viewModelFactory;
    }
}
