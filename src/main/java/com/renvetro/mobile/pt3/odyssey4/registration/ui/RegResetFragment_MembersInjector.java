/*
 * Populates eleven fields of a RegResetFragment, one static setter per field, each a bare
 * assignment with no null check. Being in the fragment's package lets the setters reach
 * non-private fields directly. No setter reads any field or depends on another, so they can run in
 * any order, and calling one again replaces the earlier value.
 */
package com.renvetro.mobile.pt3.odyssey4.registration.ui;

import rules.RulesManager;

import Yn.b_2;

import app.auth.fingerprint.FingerprintAuthenticator;

import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.starter.common.utils.PreLoginFlashErrorHandler;
import com.ralvirio.mobile.domain_common.common.utils.TextFieldMaskUtils;

import app.login3.LoginNavigationControllerImpl;
import app.identity.IdentityServiceApi;
import app.analytics2.AnalyticsTracker;
import sqr.SqrManager;
import app.imageloader.FeatureFlags;

public final class RegResetFragment_MembersInjector implements b_2<RegResetFragment> {


    /**
     * Setter, parameter and field carry three different names: injectInputValidator takes a
     * FingerprintAuthenticator and stores it in appStateManager.
     */
    public static void injectInputValidator(RegResetFragment instance,
      FingerprintAuthenticator appStateManager) {
        instance.appStateManager = appStateManager;
    }


    public static void injectFlashErrorHandler(RegResetFragment instance,
      PreLoginFlashErrorHandler flashErrorHandler) {
        instance.flashErrorHandler = flashErrorHandler;
    }


    public static void injectIdentityService(RegResetFragment instance,
      IdentityServiceApi identityService) {
        instance.identityService = identityService;
    }


    public static void injectKeyValueStore(RegResetFragment instance,
      IKeyValueStore keyValueStore) {
        instance.keyValueStore = keyValueStore;
    }


    public static void injectNavigationController(RegResetFragment instance,
      LoginNavigationControllerImpl navigationController) {
        instance.navigationController = navigationController;
    }


    /**
     * The rules.RulesManager here is the same type TransmitEduBottomSheet stores in its own
     * rulesManager field.
     */
    public static void injectRulesManager(RegResetFragment instance, RulesManager rulesManager) {
        instance.rulesManager = rulesManager;
    }


    /**
     * Fills quaviTroManager with an AnalyticsTracker.
     */
    public static void injectRegistrationService(RegResetFragment instance,
      AnalyticsTracker quaviTroManager) {
        instance.quaviTroManager = quaviTroManager;
    }


    /**
     * injectRegistrationValidator writes sqrManager, taking a SqrManager.
     */
    public static void injectRegistrationValidator(RegResetFragment instance,
      SqrManager sqrManager) {
        instance.sqrManager = sqrManager;
    }


    public static void injectTextFieldMaskUtils(RegResetFragment instance,
      TextFieldMaskUtils maskUtils) {
        instance.maskUtils = maskUtils;
    }


    /**
     * A FeatureFlags value is stored in transmitManager, whatever the setter's name suggests.
     */
    public static void injectCipherHelper(RegResetFragment instance, FeatureFlags transmitManager) {
        instance.transmitManager = transmitManager;
    }


    /**
     * The factory reference is stored unchanged; this injector creates no ViewModel.
     */
    public static void injectViewModelFactory(RegResetFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
