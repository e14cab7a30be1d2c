/*
 * Adds two LiveEvent channels to the inherited registration logic and otherwise passes its
 * eighteen dependencies unchanged to UserRegistrationViewModel. userText is a public field, so
 * views read and post to it directly. navigation is private and reachable only through
 * getNavigationLive, which hands out the same instance every time. Whoever posts a navigation key
 * and whoever observes it therefore share one channel.
 */
package com.renvetro.mobile.pt3.odyssey.viewmodel;

import accessibility.AccessibilityManager2;
import app.analytics2.AnalyticsTracker;
import app.api.ServiceApi;
import app.auth.api.MasAuthManager;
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
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import common.LiveEvent;
import events.EventBus;
import login.service.LoginService;
import rules.RulesManager;

/**
 * The user registration view model of the Odyssey flash sheets, under the name their module builds.
 */
public class FlashUserRegistrationViewModel extends UserRegistrationViewModel {

    /** The text typed in the user id field. */
    public LiveEvent<String> userText = new LiveEvent<>();
    /** The navigation key the sheets follow once they close. */
    private LiveEvent<String> navigation = new LiveEvent<>();

    /**
     * Takes exactly the parameters of the parent constructor, in the same order, and adds no state
     * beyond the two field initializers.
     */
    public FlashUserRegistrationViewModel(AuthService authService, StorageSession storageSession, ContentApi contentApi, IKeyValueStore keyValueStore, Gson gson,
            FingerprintAuthenticator fingerprintAuthenticator, RulesManager rulesManager, FingerprintDBHelper fingerprintDBHelper,
            LoginService loginService, AnalyticsTracker analyticsTracker, EventBus eventBus, ServiceApi serviceApi, ErrorHandler errorHandler,
            IdentityServiceApi identityServiceApi, IdentityCache identityCache, AccessibilityManager2 accessibilityManager,
            ServicingEventRepository servicingEventRepository, MasAuthManager masAuthManager) {
        super(authService, storageSession, contentApi, keyValueStore, gson, fingerprintAuthenticator, rulesManager, fingerprintDBHelper,
                loginService, analyticsTracker, eventBus, serviceApi, errorHandler, identityServiceApi, identityCache, accessibilityManager,
                servicingEventRepository, masAuthManager);
    }

    /**
     * Returns the field itself, so a value posted on the returned object reaches every observer of
     * the navigation key.
     */
    public LiveEvent<String> getNavigationLive() {
        return navigation;
    }
}
