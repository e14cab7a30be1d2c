/*
 * Static setters that assign five dependencies to fields of an ATMPinHomeFragment: view-model
 * factory, key-value store, rules manager, identity service API and session storage. Each call
 * overwrites its field with the argument as given, with no null check.
 */
package com.renvetro.mobile.pt3.starter.atmpin.view;

import rules.RulesManager;

import Yn.b_2;

import androidx.lifecycle.ViewModelProvider;

import app.bridge.StorageSession;
import app.identity.IdentityServiceApi;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;

public final class ATMPinHomeFragment_MembersInjector implements b_2<ATMPinHomeFragment> {

    public static void injectViewModelFactory(ATMPinHomeFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectKeyValueStore(ATMPinHomeFragment instance, IKeyValueStore keyValueStore) {
        instance.keyValueStore = keyValueStore;
    }

    /**
     * The parameter is named ruleConfig, but it lands in the rulesManager field.
     */
    public static void injectRuleConfig(ATMPinHomeFragment instance, RulesManager ruleConfig) {
        instance.rulesManager = ruleConfig;
    }

    /**
     * The IdentityServiceApi passed in is stored in the identityServiceApi field.
     */
    public static void injectProxyApiManager(ATMPinHomeFragment instance, IdentityServiceApi proxyApiManager) {
        instance.identityServiceApi = proxyApiManager;
    }

    /**
     * The session manager goes into the storageSession field.
     */
    public static void injectSessionManager(ATMPinHomeFragment instance, StorageSession sessionManager) {
        instance.storageSession = sessionManager;
    }
}
