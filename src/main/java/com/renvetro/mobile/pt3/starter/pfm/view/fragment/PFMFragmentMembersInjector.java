/*
 * Assigns the three injectable fields of a PFMFragment directly, one per method, with no checks or
 * shared state. keyValueStore must be set before onCreate runs, since onCreate writes the
 * intro-seen flag through it.
 */
package com.renvetro.mobile.pt3.starter.pfm.view.fragment;

import androidx.lifecycle.ViewModelProvider;

import app.bridge.StorageSession;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;

public final class PFMFragmentMembersInjector implements Yn.b_2<PFMFragment> {
    public static void injectStore(PFMFragment instance, IKeyValueStore store) {
        instance.keyValueStore = store;
    }

    public static void injectHelper(PFMFragment instance, StorageSession helper) {
        instance.helper = helper;
    }

    public static void injectViewModelFactory(PFMFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
