/*
 * Static setters that each write one dependency (session storage, key-value store or view-model
 * factory) into a package-visible field of an ATMPinCardsBottomSheet, as given and without null
 * checks.
 */
package com.renvetro.mobile.pt3.starter.atmpin.view;

import Yn.b_2;

import androidx.lifecycle.ViewModelProvider;

import app.bridge.StorageSession;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;

public final class ATMPinCardsBottomSheet_MembersInjector implements b_2<ATMPinCardsBottomSheet> {

    public static void injectSessionManager(ATMPinCardsBottomSheet instance, StorageSession sessionManager) {
        instance.mSessionManager = sessionManager;
    }

    public static void injectKeyValueStore(ATMPinCardsBottomSheet instance, IKeyValueStore keyValueStore) {
        instance.mKeyValueStore = keyValueStore;
    }

    public static void injectViewModelFactory(ATMPinCardsBottomSheet instance, ViewModelProvider.Factory viewModelFactory) {
        instance.mViewModelFactory = viewModelFactory;
    }
}
