/*
 * Provides the session layer's objects: the global and visitor state stores, the timeout timers,
 * the sign-off session manager, the preference store and the Retrofit session service. The session
 * service, auth API and request executor are taken as Lazy handles, deferring their creation until
 * first use. Most providers are static; provideSessionService is an instance method, so a module
 * instance is needed to call it.
 */
package app.session.di;

import dagger.Lazy;

import app.bridge.ConfigSource;
import app.bridge.KeyValueStore2;
import app.bridge.StorageSession;
import app.cgw.request.CgwRequestExecutor;
import app.cgw.store.CgwStore;
import app.interdiction.ApiService2;
import app.network.ServiceFactory;
import app.session.timeout.SessionTimeoutController;
import app.session.timeout.SessionTimeoutManager;
import app.timer.ElapsedTimer;
import app.timer.CountdownTimer;

import com.renvetro.mobile.framework.cgw.network.auth.CGWAuthApi;
import com.renvetro.mobile.framework.session.service.SessionService;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;

import events.EventBus;

import javax.inject.Named;
import javax.inject.Singleton;

import retrofit2.Retrofit;

import preferences.KeyValuePreferenceStore;
import preferences.PreferenceStore;

import session.GlobalSessionState;
import session.SessionState;
import session.SignOffManager;

public class SessionModule {

    @Singleton
    static ConfigSource provideGlobalState() {
        // Both state stores are built from a label; this one uses "GLOBAL", while the visitor
        // store below uses "VISITOR".
        return new GlobalSessionState("GLOBAL");
    }

    /** The UI inactivity and server session timers that SessionTimeoutManager forwards to. */
    @Singleton
    static ElapsedTimer provideElapsedTimer(
            EventBus eventBus,
            ApiService2 apiService,
            Lazy<SessionService> sessionService,
            ServiceFactory sessionRepository,
            Lazy<CGWAuthApi> cgwAuthApiServices,
            Lazy<CgwRequestExecutor> cgwModalManager,
            CgwStore preferenceStorage) {
        return new SessionTimeoutController(eventBus, apiService, sessionService, sessionRepository, cgwAuthApiServices, cgwModalManager, preferenceStorage);
    }

    /** The session's countdown is the app's one SessionTimeoutManager. */
    static CountdownTimer provideCountdownTimer(SessionTimeoutManager sessionTimeoutManager) {
        // No scope annotation here: the returned object is whichever SessionTimeoutManager
        // instance is injected, so its lifetime follows that binding.
        return sessionTimeoutManager;
    }

    @Singleton
    static StorageSession provideStateManager(
            ConfigSource globalState,
            KeyValueStore2 localState,
            CountdownTimer countdownTimer,
            ApiService2 apiService,
            Lazy<SessionService> sessionService,
            ServiceFactory sessionRepository,
            CgwStore preferenceStorage,
            Lazy<CGWAuthApi> cgwAuthApiServices,
            Lazy<CgwRequestExecutor> cgwModalManager
    ) {

        // Combines the global and local state stores with the countdown timer and network
        // collaborators; the three Lazy arguments are forwarded unresolved.
        return new SignOffManager(globalState, localState, countdownTimer, apiService, sessionService, sessionRepository, preferenceStorage, cgwAuthApiServices, cgwModalManager);
    }

    static KeyValueStore2 provideVisitorState() {
        // Unscoped, so a new SessionState is created on each call, unlike the global store above.
        return new SessionState("VISITOR");
    }

    /** The account screens' preference store, kept in the app's key-value store. */
    @Singleton
    static PreferenceStore providePreferenceStore(IKeyValueStore keyValueStore) {
        return new KeyValuePreferenceStore(keyValueStore);
    }

    @Singleton
    SessionService provideSessionService(@Named("INIT_RETROFIT") Retrofit retrofit) {
        // Retrofit generates the SessionService implementation from the interface; the
        // INIT_RETROFIT qualifier selects which Retrofit instance is used.
        return retrofit.create(SessionService.class);
    }
}
