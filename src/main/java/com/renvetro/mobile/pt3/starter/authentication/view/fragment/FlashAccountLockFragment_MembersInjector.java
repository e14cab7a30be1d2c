/*
 * Static helpers that write injected dependencies straight into a FlashAccountLockFragment's
 * fields, one for the login navigation controller and one for the view-model factory, with no
 * checks on the values passed in.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import Yn.b_2;

import androidx.lifecycle.ViewModelProvider;

import app.login3.LoginNavigationControllerImpl;

public final class FlashAccountLockFragment_MembersInjector implements b_2<FlashAccountLockFragment> {
    public static void injectNavigator(FlashAccountLockFragment fragment, LoginNavigationControllerImpl navigator) {
        fragment.navigator = navigator;
    }

    public static void injectViewModelFactory(FlashAccountLockFragment fragment,
            ViewModelProvider.Factory viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }
}
