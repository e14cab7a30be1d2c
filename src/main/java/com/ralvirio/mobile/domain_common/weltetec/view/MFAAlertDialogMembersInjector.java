/*
 * Static helpers that each write one dependency (view-model factory, storage session or event bus)
 * directly into the matching field of an MFAAlertDialog instance.
 */
package com.ralvirio.mobile.domain_common.weltetec.view;

import Yn.b_2;

import androidx.lifecycle.ViewModelProvider;

import app.bridge.StorageSession;
import events.EventBus;

public final class MFAAlertDialogMembersInjector implements b_2<MFAAlertDialog> {

    public static void injectViewModelFactory(MFAAlertDialog instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }


    /**
     * The StorageSession passed in is stored in the field named userSession.
     */
    public static void injectUserSession(MFAAlertDialog instance, StorageSession userSession) {
        instance.userSession = userSession;
    }


    public static void injectEventBus(MFAAlertDialog instance, EventBus eventBus) {
        instance.eventBus = eventBus;
    }
}
