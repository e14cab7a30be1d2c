/*
 * Sets seven fields of an NGAResetCipherFragment with one direct assignment per static setter; the
 * setters touch distinct fields and share nothing, so call order does not matter and a null
 * argument is simply stored.
 */
package com.renvetro.mobile.pt3.odyssey4.registration.ui;

import app.auth.api.MasAuthManager;
import app.session3.LoginSessionService;

import Yn.b_2;

import androidx.lifecycle.ViewModelProvider;

import auth.api.AuthService;

import app.login3.LoginNavigationControllerImpl;

import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.renvetro.mobile.pt3.starter.common.utils.PreLoginFlashErrorHandler;

public final class NGAResetCipherFragment_MembersInjector implements b_2<NGAResetCipherFragment> {


    public static void injectErrorHandler(NGAResetCipherFragment instance, ErrorHandler errorHandler) {
        instance.errorHandler = errorHandler;
    }


    public static void injectFlashErrorHandler(NGAResetCipherFragment instance,
      PreLoginFlashErrorHandler flashErrorHandler) {
        instance.flashErrorHandler = flashErrorHandler;
    }


    public static void injectLoginManager(NGAResetCipherFragment instance,
      LoginSessionService loginManager) {
        instance.loginManager = loginManager;
    }


    /**
     * Although named for an auth manager, this setter stores the AuthService in
     * passwordPolicyHelper.
     */
    public static void injectAuthManager(NGAResetCipherFragment instance,
      AuthService passwordPolicyHelper) {
        instance.passwordPolicyHelper = passwordPolicyHelper;
    }


    /**
     * The MasAuthManager lands in analyticsHelper rather than a field named after the setter,
     * unlike the bottom sheet injector, which uses masManager.
     */
    public static void injectMasManager(NGAResetCipherFragment instance,
      MasAuthManager analyticsHelper) {
        instance.analyticsHelper = analyticsHelper;
    }


    public static void injectNavigationController(NGAResetCipherFragment instance,
      LoginNavigationControllerImpl navigationController) {
        instance.navigationController = navigationController;
    }


    /**
     * Only the reference is kept; the factory is not invoked here.
     */
    public static void injectViewModelFactory(NGAResetCipherFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
