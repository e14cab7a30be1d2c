/*
 * Adds no state or behavior of its own, so every behavior comes from StartupViewModel.
 */
package com.renvetro.mobile.pt3.starter.authentication.viewmodel;

import app.analytics2.AnalyticsTracker;
import app.api.ServiceApi;
import app.auth.fingerprint.FingerprintAuthenticator;
import app.bridge.StorageSession;
import app.content.ContentApi;
import auth.api.AuthService;
import com.google.gson.Gson;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.fingerprint.FingerprintDBHelper;
import login.service.LoginService;
import rules.RulesManager;

/**
 * The start-up view model under the name the account module builds.
 */
public class AccountViewModel extends StartupViewModel {

    public AccountViewModel(AuthService authService, StorageSession storageSession, ContentApi contentApi, IKeyValueStore keyValueStore,
                            Gson gson, FingerprintAuthenticator authenticator, RulesManager rulesManager, FingerprintDBHelper fingerprintDBHelper,
                            LoginService loginService, AnalyticsTracker analyticsTracker, ServiceApi serviceApi) {
        // All eleven dependencies go to the parent unchanged, in the order they are declared, so a
        // change to the parent's constructor must be mirrored here.
        super(authService, storageSession, contentApi, keyValueStore, gson, authenticator, rulesManager, fingerprintDBHelper, loginService,
                analyticsTracker, serviceApi);
    }
}
