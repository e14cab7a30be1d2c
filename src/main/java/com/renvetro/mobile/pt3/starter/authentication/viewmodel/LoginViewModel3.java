/*
 * Extends UserRegistrationFragmentViewModel with two additions: an event holder for a pending
 * application id and a check of a named feature rule. The constructor passes its dependencies
 * straight through.
 */
package com.renvetro.mobile.pt3.starter.authentication.viewmodel;

import app.analytics2.AnalyticsTracker;
import app.auth.fingerprint.FingerprintAuthenticator;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.identity.IdentityServiceApi;
import app.identity2.IdentityCache;
import app.servicing.ServicingEventRepository;
import auth.api.AuthService;
import com.google.gson.Gson;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.fingerprint.FingerprintDBHelper;
import events.EventBus;
import login.service.LoginService;
import rules.RulesManager;
import common.LiveEvent;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;

/**
 * The registration screens' view model under the name the registration module builds.
 */
public class LoginViewModel3 extends UserRegistrationFragmentViewModel {

    public LoginViewModel3(AuthService authService, StorageSession storageSession, ContentApi contentApi, IKeyValueStore keyValueStore,
                           Gson gson, FingerprintAuthenticator fingerprintAuthenticator, RulesManager rulesManager,
                           FingerprintDBHelper fingerprintDBHelper, LoginService loginService, AnalyticsTracker analyticsTracker,
                           EventBus eventBus, IdentityServiceApi identityServiceApi, IdentityCache identityCache,
                           ServicingEventRepository servicingEventRepository) {
        // All fourteen arguments go to the parent unchanged and in the same order.
        super(authService, storageSession, contentApi, keyValueStore, gson, fingerprintAuthenticator, rulesManager, fingerprintDBHelper,
                loginService, analyticsTracker, eventBus, identityServiceApi, identityCache, servicingEventRepository);
    }

    /**
     * Starts with no value and is never set inside this class; getPendingApplicationId hands out
     * this same instance, so whoever posts and whoever observes share it.
     */
    private final LiveEvent<String> pendingApplicationId = new LiveEvent<>();

    public LiveEvent<String> getPendingApplicationId() {
        return pendingApplicationId;
    }

    /** The legacy login flow is switched on by the rule of this name. */
    public boolean isLegacyLoginFlow() {
        // Evaluated on each call rather than cached, so the answer follows whatever
        // getRemoteConfig returns at that moment.
        return RuleUtils.isFeatureRuleEnable("isLegacyLoginFlow", getRemoteConfig());
    }
}
