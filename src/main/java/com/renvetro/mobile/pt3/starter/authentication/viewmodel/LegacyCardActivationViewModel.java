/*
 * Keeps the card API, storage session, content API and key-value store in package-private fields.
 * Unlike CardActivationViewModel2, it starts no calls and exposes no events.
 */
package com.renvetro.mobile.pt3.starter.authentication.viewmodel;

import app.bridge.StorageSession;

import app.content.ContentApi;

import auth.api.AuthService;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;

public class LegacyCardActivationViewModel extends BaseViewModel {
    AuthService cardApi;
    StorageSession appConfig;
    ContentApi contentProvider;
    IKeyValueStore keyValueStore35;

    /**
     * Only stores its arguments; nothing is loaded at construction.
     */
    public LegacyCardActivationViewModel(AuthService cardApi, StorageSession appConfig, ContentApi contentProvider,
                                         IKeyValueStore keyValueStore35) {
        this.cardApi = cardApi;
        this.appConfig = appConfig;
        this.contentProvider = contentProvider;
        this.keyValueStore35 = keyValueStore35;
    }
}
