/*
 * Fills eight fields of a TransmitEduBottomSheet. Each static setter is one direct assignment into
 * a field of its own, so the setters share no state, may run in any order and pass a null straight
 * through. The direct writes rely on this class sharing the sheet's package, so none of these
 * fields can become private.
 */
package com.renvetro.mobile.pt3.odyssey4.transmit.ui;

import rules.RulesManager;

import Yn.b_2;

import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;

import app.prelogin.store.FeatureRules;
import app.auth.api.AuthSessionState;
import app.identity.IdentityServiceApi;
import app.bridge.StorageSession;

public final class TransmitEduBottomSheet_MembersInjector implements b_2<TransmitEduBottomSheet> {


    public static void injectAppFlowPerfLogger(TransmitEduBottomSheet instance,
      AppFlowPerfLogger appFlowPerfLogger) {
        instance.appFlowPerfLogger = appFlowPerfLogger;
    }


    /**
     * An AuthSessionState is stored in appManager.
     */
    public static void injectAppManager(TransmitEduBottomSheet instance, AuthSessionState appManager) {
        instance.appManager = appManager;
    }


    /**
     * FeatureRules goes into appRulesProvider.
     */
    public static void injectAppRulesProvider(TransmitEduBottomSheet instance,
      FeatureRules appRulesProvider) {
        instance.appRulesProvider = appRulesProvider;
    }


    public static void injectIdentityService(TransmitEduBottomSheet instance,
      IdentityServiceApi identityService) {
        instance.identityService = identityService;
    }


    public static void injectKeyValueStore(TransmitEduBottomSheet instance,
      IKeyValueStore keyValueStore) {
        instance.keyValueStore = keyValueStore;
    }


    public static void injectRulesManager(TransmitEduBottomSheet instance,
      RulesManager rulesManager) {
        instance.rulesManager = rulesManager;
    }


    /**
     * A StorageSession is kept in sessionManager, the same field name and type
     * TransmitHomeFragment uses.
     */
    public static void injectSessionManager(TransmitEduBottomSheet instance,
      StorageSession sessionManager) {
        instance.sessionManager = sessionManager;
    }


    public static void injectViewModelFactory(TransmitEduBottomSheet instance,
      ViewModelProvider.Factory viewModelFactory) {
        // Stores the factory reference only.
        instance.viewModelFactory = viewModelFactory;
    }
}
