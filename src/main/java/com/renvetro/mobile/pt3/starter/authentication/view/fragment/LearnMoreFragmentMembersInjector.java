/*
 * Static helpers that each assign one injected dependency straight to a LearnMoreFragment field,
 * with no checks, so a null argument is stored as given.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import Yn.b_2;

import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;

import app.login3.LoginNavigationControllerImpl;

public final class LearnMoreFragmentMembersInjector implements b_2<LearnMoreFragment> {

    public static void injectErrorHandler(LearnMoreFragment instance, ErrorHandler errorHandler) {
        instance.errorHandler = errorHandler;
    }

    /**
     * The navigator is stored in the fragment's navController field.
     */
    public static void injectNavigator(LearnMoreFragment instance, LoginNavigationControllerImpl navigator) {
        instance.navController = navigator;
    }

    public static void injectViewModelFactory(LearnMoreFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
