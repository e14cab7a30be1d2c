/*
 * Fills six fields of an NGAResetCipherBottomSheet, each through its own public static setter that
 * performs one plain assignment. Sharing the sheet's package is what lets this class write those
 * fields directly, so they cannot become private without breaking these setters. Every setter
 * writes a different field, so they may run in any order, and none checks for null.
 */
package com.renvetro.mobile.pt3.odyssey4.registration.ui;

import app.auth.api.MasAuthManager;
import app.session3.LoginSessionService;

import Yn.b_2;

import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.renvetro.mobile.pt3.starter.common.utils.PreLoginFlashErrorHandler;

import app.login3.LoginNavigationControllerImpl;

public final class NGAResetCipherBottomSheet_MembersInjector implements b_2<NGAResetCipherBottomSheet> {


    public static void injectErrorHandler(NGAResetCipherBottomSheet instance,
      ErrorHandler errorHandler) {
        instance.errorHandler = errorHandler;
    }


    public static void injectFlashErrorHandler(NGAResetCipherBottomSheet instance,
      PreLoginFlashErrorHandler flashErrorHandler) {
        instance.flashErrorHandler = flashErrorHandler;
    }


    public static void injectLoginManager(NGAResetCipherBottomSheet instance,
      LoginSessionService loginManager) {
        instance.loginManager = loginManager;
    }


    /**
     * The MasAuthManager goes to masManager here, whereas the fragment injector in the same
     * package stores that type in analyticsHelper.
     */
    public static void injectMasManager(NGAResetCipherBottomSheet instance,
      MasAuthManager masManager) {
        instance.masManager = masManager;
    }


    public static void injectNavigationController(NGAResetCipherBottomSheet instance,
      LoginNavigationControllerImpl navigationController) {
        instance.navigationController = navigationController;
    }


    public static void injectViewModelFactory(NGAResetCipherBottomSheet instance,
      ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
