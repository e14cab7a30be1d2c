/*
 * Builds a TransmitAuthViewModel from seventeen injected dependencies and exposes it, wrapped in a
 * SingleInstanceViewModelFactory, as the "FRAGMENT"-qualified ViewModelProvider.Factory. Every one
 * of those dependencies needs a binding in the component that installs this module.
 */
package app.veldenor.di;

import androidx.lifecycle.ViewModelProvider;

import app.bridge.StorageSession;
import app.auth.api.AuthSessionState;
import app.auth.api.MasAuthManager;
import app.content.ContentApi;
import app.identity.IdentityServiceApi;
import app.identity2.IdentityCache;
import app.interdiction.ApiService2;
import app.lifecycle.instance.SingleInstanceViewModelFactory;
import app.profile.UserProfileManager;
import rules.RulesManager;
import app.session3.LoginSessionService;
import app.timer.CountdownTimer;
import app.view.ContentScreen;
import auth.api.AuthService;
import auth.api.SessionState;
import auth.content.TransmitAuthViewModel;

import com.renvetro.mobile.framework.security.base.SecurityManager;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

@Module
public class VeldeNorModule {

    //view model
    @Provides
    TransmitAuthViewModel provideTransmitService(StorageSession session, IdentityCache cache, IdentityServiceApi identity, ContentApi content, IKeyValueStore keyValueStore, SecurityManager securityManager, Gson gson, AuthService authService, SessionState sessionState, ApiService2 api, CountdownTimer timer, RulesManager rulesManager, LoginSessionService loginSessionService, ContentScreen contentScreen, AuthSessionState authSessionState, MasAuthManager masAuthManager, UserProfileManager userProfileManager) {
        // Arguments are passed in declaration order. The provider has no scope annotation, so
        // Dagger calls it again, building a new view model, on each request.
        return new TransmitAuthViewModel(session, cache, identity, content, keyValueStore, securityManager, gson, authService, sessionState, api, timer, rulesManager, loginSessionService, contentScreen, authSessionState, masAuthManager, userProfileManager);
    }

    /**
     * ReenrollModule binds this same named type, so a component that installs both modules gets a
     * duplicate-binding error from Dagger.
     */
    @Provides
    @Named("FRAGMENT") ViewModelProvider.Factory provideTransmitFragmentFactory(TransmitAuthViewModel service) {
        return new SingleInstanceViewModelFactory<>(service);
    }
}
