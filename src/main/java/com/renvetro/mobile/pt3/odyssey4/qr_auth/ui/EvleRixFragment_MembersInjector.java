/*
 * Hands nine collaborators to an EvleRixFragment, one public static setter per field, each a
 * single assignment with no checks, so a null argument is stored as given and a second call
 * replaces the earlier value.
 */
package com.renvetro.mobile.pt3.odyssey4.qr_auth.ui;

import Yn.b_2;

import androidx.lifecycle.ViewModelProvider;

import app.identity.IdentityServiceApi;
import app.login3.LoginNavigationControllerImpl;
import app.session3.LoginSessionService;

import auth.api.AuthService;
import auth.api.SessionState;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;

/**
 * Copies each dependency straight into a field of EvleRixFragment, so those fields must stay
 * non-private and in this package. The setters share no state and may run in any order.
 */
public final class EvleRixFragment_MembersInjector implements b_2<EvleRixFragment> {


    public static void injectAppFlowPerfLogger(EvleRixFragment instance,
      AppFlowPerfLogger appFlowPerfLogger) {
        instance.appFlowPerfLogger = appFlowPerfLogger;
    }


    /**
     * The setter name speaks of an auth manager, but the AuthService lands in the evleRixManager
     * field, so searching by setter name will not lead to the field.
     */
    public static void injectAuthManager(EvleRixFragment instance, AuthService evleRixManager) {
        instance.evleRixManager = evleRixManager;
    }


    public static void injectErrorHandler(EvleRixFragment instance, ErrorHandler errorHandler) {
        instance.errorHandler = errorHandler;
    }


    public static void injectIdentityService(EvleRixFragment instance, IdentityServiceApi identityService) {
        instance.identityService = identityService;
    }


    public static void injectKeyValueStore(EvleRixFragment instance, IKeyValueStore keyValueStore) {
        instance.keyValueStore = keyValueStore;
    }


    /**
     * Named for a rules manager, this setter takes a SessionState and stores it in
     * loginEligibilityManager.
     */
    public static void injectRulesManager(EvleRixFragment instance,
      SessionState loginEligibilityManager) {
        instance.loginEligibilityManager = loginEligibilityManager;
    }


    public static void injectLoginManager(EvleRixFragment instance, LoginSessionService loginManager) {
        instance.loginManager = loginManager;
    }


    /**
     * The navigation controller is kept under loginNavigationController, while most other
     * injectors in this package tree use navigationController for the same type.
     */
    public static void injectNavigationController(EvleRixFragment instance,
      LoginNavigationControllerImpl loginNavigationController) {
        instance.loginNavigationController = loginNavigationController;
    }


    /**
     * Only the factory reference is stored; no ViewModel is created or looked up here.
     */
    public static void injectViewModelFactory(EvleRixFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
