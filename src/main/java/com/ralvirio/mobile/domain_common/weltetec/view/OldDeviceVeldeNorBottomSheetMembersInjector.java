/*
 * Static helpers that each write one dependency (rules manager, storage session or view-model
 * factory) into the matching injected field of an OldDeviceVeldeNorBottomSheet instance.
 */
package com.ralvirio.mobile.domain_common.weltetec.view;

import Yn.b_2;

import androidx.lifecycle.ViewModelProvider;

import app.bridge.StorageSession;
import rules.RulesManager;

public final class OldDeviceVeldeNorBottomSheetMembersInjector implements b_2<OldDeviceVeldeNorBottomSheet> {

    public static void injectMRulesManager(OldDeviceVeldeNorBottomSheet instance, RulesManager MRulesManager) {
        instance.mRulesManager = MRulesManager;
    }


    public static void injectMSessionManager(OldDeviceVeldeNorBottomSheet instance, StorageSession MSessionManager) {
        instance.mSessionManager = MSessionManager;
    }


    /**
     * The factory passed here fills the bottom sheet field marked with the name OldDevice, which
     * getViewModel uses to build the presenter.
     */
    public static void injectMViewModelFactory(OldDeviceVeldeNorBottomSheet instance, ViewModelProvider.Factory MViewModelFactory) {
        instance.mViewModelFactory = MViewModelFactory;
    }
}
