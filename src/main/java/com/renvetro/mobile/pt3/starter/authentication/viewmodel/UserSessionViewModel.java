/*
 * Holds an auth service, storage session, content API and key-value store and adds no behaviour to
 * BaseViewModel; unlike the other view models here, its constructor starts no content load.
 */
package com.renvetro.mobile.pt3.starter.authentication.viewmodel;

import app.bridge.StorageSession;
import app.content.ContentApi;

import auth.api.AuthService;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;

public class UserSessionViewModel extends BaseViewModel {

    /**
     * Package-private, so classes in this package can reach these fields directly.
     */
    AuthService authRepository;
    StorageSession settings;
    ContentApi contentService;
    IKeyValueStore store;

    public UserSessionViewModel(
            AuthService authRepository,
            StorageSession settings,
            ContentApi contentService,
            IKeyValueStore keyValueStore
            ) {
        this.authRepository = authRepository;
        this.settings = settings;
        this.contentService = contentService;
        this.store = keyValueStore;

    }
}
