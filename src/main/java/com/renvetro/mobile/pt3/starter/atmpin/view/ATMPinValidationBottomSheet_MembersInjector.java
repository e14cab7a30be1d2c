/*
 * Static setters that fill the six injected fields of ATMPinValidationBottomSheet, each assigning
 * its argument as given. The sheet reads rulesManager for the PIN length and reads certConfig and
 * proxyAPIManager when it encrypts the PIN. It uses mViewModelFactory only when it is not hosted
 * in ATMPinHomeFragment.
 */
package com.renvetro.mobile.pt3.starter.atmpin.view;

import rules.RulesManager;

import Yn.b_2;

import androidx.lifecycle.ViewModelProvider;

import app.bridge.StorageSession;
import app.common.model.ItemInfo;
import com.renvetro.mobile.framework.security.certs.models.CertConfig;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;

public final class ATMPinValidationBottomSheet_MembersInjector implements b_2<ATMPinValidationBottomSheet> {

    public static void injectSessionManager(ATMPinValidationBottomSheet instance, StorageSession sessionManager) {
        instance.mSessionManager = sessionManager;
    }

    public static void injectRulesManager(ATMPinValidationBottomSheet instance, RulesManager rulesManager) {
        instance.mRulesManager = rulesManager;
    }

    public static void injectKeyValueStore(ATMPinValidationBottomSheet instance, IKeyValueStore keyValueStore) {
        instance.mKeyValueStore = keyValueStore;
    }

    public static void injectViewModelFactory(ATMPinValidationBottomSheet instance, ViewModelProvider.Factory viewModelFactory) {
        instance.mViewModelFactory = viewModelFactory;
    }

    public static void injectCertConfig(ATMPinValidationBottomSheet instance, CertConfig certConfig) {
        instance.certConfig = certConfig;
    }

    /**
     * The ItemInfo stored here selects the encryption path: isEnabled chooses payload encryption
     * with a "#v2" suffix, and otherwise isVisible is passed to the proxy-key encryption.
     */
    public static void injectProxyAPIManager(ATMPinValidationBottomSheet instance, ItemInfo proxyAPIManager) {
        instance.proxyAPIManager = proxyAPIManager;
    }
}
