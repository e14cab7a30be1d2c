package com.renvetro.mobile.pt3.starter.authentication.viewmodel;

import app.bridge.StorageSession;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.storage.room.base.IRoomKeyValueStore;

/**
 * Login view model that passes both key-value stores to the base class and keeps storageSession in
 * its own field.
 */
public class StoreBackedViewModel extends LoginBaseViewModel {
    private StorageSession storageSession;

    public StoreBackedViewModel(IKeyValueStore store, IRoomKeyValueStore roomStore, StorageSession storageSession) {
        this.setKeyValueStores(store, roomStore);
        this.storageSession = storageSession;
    }
}
