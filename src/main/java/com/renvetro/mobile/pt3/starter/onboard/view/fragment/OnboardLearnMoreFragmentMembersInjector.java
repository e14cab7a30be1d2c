/*
 * Three static setters, each assigning one argument unchecked to a field of the given
 * OnboardLearnMoreFragment; they can be called in any order.
 */
package com.renvetro.mobile.pt3.starter.onboard.view.fragment;

import androidx.lifecycle.ViewModelProvider;

import app.login3.LoginNavigationControllerImpl;
import app.servicing.ServicingEventRepository;

public final class OnboardLearnMoreFragmentMembersInjector implements Yn.b_2<OnboardLearnMoreFragment> {
    /**
     * The field named settings receives a ServicingEventRepository, as in
     * FlashOnboardSetupFragment.
     */
    public static void injectSettings(OnboardLearnMoreFragment onboardLearnMoreFragment, ServicingEventRepository servicingEventRepository) {
        onboardLearnMoreFragment.settings = servicingEventRepository;
    }

    public static void injectNavigator(OnboardLearnMoreFragment onboardLearnMoreFragment, LoginNavigationControllerImpl loginNavigationControllerImpl) {
        onboardLearnMoreFragment.navigator = loginNavigationControllerImpl;
    }

    public static void injectViewModelFactory(OnboardLearnMoreFragment onboardLearnMoreFragment, ViewModelProvider.Factory viewModelFactory) {
        onboardLearnMoreFragment.viewModelFactory = viewModelFactory;
    }
}
