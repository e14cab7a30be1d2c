/*
 * Populates ten fields of a TransmitHomeFragment, one public static setter each. Every setter is a
 * single assignment with no null check and writes a field no other setter touches, so the calls
 * are independent and may come in any order; repeating one replaces the previous value. The writes
 * reach the fragment's fields directly because this class shares its package.
 */
package com.renvetro.mobile.pt3.odyssey4.transmit.ui;

import Yn.b_2;

import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorDialogUtil;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;

import app.login3.LoginNavigationControllerImpl;
import app.identity.IdentityServiceApi;
import app.identity2.IdentityCache;
import auth.api.SessionState;
import app.session3.LoginSessionService;
import app.bridge.StorageSession;

public final class TransmitHomeFragment_MembersInjector implements b_2<TransmitHomeFragment> {


    /**
     * An ErrorDialogUtil and an ErrorHandler are both injected, each into its own field.
     */
    public static void injectErrorDialogUtil(TransmitHomeFragment instance,
      ErrorDialogUtil errorDialogUtil) {
        instance.errorDialogUtil = errorDialogUtil;
    }


    public static void injectErrorHandler(TransmitHomeFragment instance, ErrorHandler errorHandler) {
        instance.errorHandler = errorHandler;
    }


    public static void injectIdentityService(TransmitHomeFragment instance,
      IdentityServiceApi identityService) {
        instance.identityService = identityService;
    }


    /**
     * injectAccountService takes an IdentityCache and stores it in transmitRepository, so neither
     * the setter name nor the type matches the field name.
     */
    public static void injectAccountService(TransmitHomeFragment instance,
      IdentityCache transmitRepository) {
        instance.transmitRepository = transmitRepository;
    }


    public static void injectKeyValueStore(TransmitHomeFragment instance,
      IKeyValueStore keyValueStore) {
        instance.keyValueStore = keyValueStore;
    }


    /**
     * A SessionState goes into loginEligibilityManager, as in EvleRixFragment, though the setter
     * name differs there.
     */
    public static void injectSecurityManager(TransmitHomeFragment instance,
      SessionState loginEligibilityManager) {
        instance.loginEligibilityManager = loginEligibilityManager;
    }


    public static void injectLoginManager(TransmitHomeFragment instance,
      LoginSessionService loginManager) {
        instance.loginManager = loginManager;
    }


    /**
     * This is the same LoginNavigationControllerImpl type that EvleRixFragment keeps in
     * loginNavigationController; here the field is navigationController.
     */
    public static void injectNavigationController(TransmitHomeFragment instance,
      LoginNavigationControllerImpl navigationController) {
        instance.navigationController = navigationController;
    }


    public static void injectSessionManager(TransmitHomeFragment instance,
      StorageSession sessionManager) {
        instance.sessionManager = sessionManager;
    }


    /**
     * The factory is stored and never called here.
     */
    public static void injectViewModelFactory(TransmitHomeFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
