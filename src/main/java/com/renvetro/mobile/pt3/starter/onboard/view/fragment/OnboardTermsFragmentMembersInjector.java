/*
 * Three static setters that store a navigator, an analytics tracker and a view-model factory into
 * the given OnboardTermsFragment, one unchecked assignment each.
 */
package com.renvetro.mobile.pt3.starter.onboard.view.fragment;

import androidx.lifecycle.ViewModelProvider;

import app.analytics2.AnalyticsTracker;
import app.login3.LoginNavigationControllerImpl;

public final class OnboardTermsFragmentMembersInjector implements Yn.b_2<OnboardTermsFragment> {
    /**
     * Like every navigator in these injectors, this one is the concrete
     * LoginNavigationControllerImpl.
     */
    public static void injectNavigator(OnboardTermsFragment onboardTermsFragment, LoginNavigationControllerImpl loginNavigationControllerImpl) {
        onboardTermsFragment.navigator = loginNavigationControllerImpl;
    }

    public static void injectAnalytics(OnboardTermsFragment onboardTermsFragment, AnalyticsTracker analyticsTracker) {
        onboardTermsFragment.analytics = analyticsTracker;
    }

    public static void injectViewModelFactory(OnboardTermsFragment onboardTermsFragment, ViewModelProvider.Factory viewModelFactory) {
        onboardTermsFragment.viewModelFactory = viewModelFactory;
    }
}
