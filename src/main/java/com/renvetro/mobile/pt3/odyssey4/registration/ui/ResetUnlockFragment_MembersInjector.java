/*
 * Gives a ResetUnlockFragment its login service, navigation controller and ViewModel factory
 * through three independent static setters, each a single field assignment.
 */
package com.renvetro.mobile.pt3.odyssey4.registration.ui;

import app.session3.LoginSessionService;

import Yn.b_2;

import androidx.lifecycle.ViewModelProvider;

import app.login3.LoginNavigationControllerImpl;

public final class ResetUnlockFragment_MembersInjector implements b_2<ResetUnlockFragment> {


    public static void injectLoginManager(ResetUnlockFragment instance,
      LoginSessionService loginManager) {
        instance.loginManager = loginManager;
    }


    /**
     * The LoginNavigationControllerImpl is kept in the field named helper, so it is reached
     * through helper, not navigationController.
     */
    public static void injectNavigationController(ResetUnlockFragment instance,
      LoginNavigationControllerImpl helper) {
        instance.helper = helper;
    }


    public static void injectViewModelFactory(ResetUnlockFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
