/*
 * Factory implementation that creates a SecurityManagerImpl from nine injected Providers. The
 * constructor and the static create method only store the providers. Nothing is resolved until
 * get(), which calls each provider once and passes the nine values to the SecurityManagerImpl
 * constructor in field order. Each get() builds a new SecurityManagerImpl, while whether the
 * dependencies themselves are fresh or shared depends on how each Provider is bound.
 */
package app.security.factory;

import app.auth.api.AuthSessionState;
import app.content.ContentApi;
import app.di8.Factory;
import app.identity.IdentityServiceApi;
import app.interdiction.ApiService2;
import app.session3.LoginSessionService;

import auth.api.AuthService;
import auth.api.SessionState;

import com.google.gson.Gson;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class SecurityManagerFactory implements Factory<SecurityManagerImpl> {
    // Each provider's declared type, not its field name, tells what it supplies: for example,
    // cryptoProvider yields a LoginSessionService and tokenProvider a ContentApi.
    private final Provider<IdentityServiceApi> appConfigProvider;

    private final Provider<SessionState> sessionProvider;

    private final Provider<LoginSessionService> cryptoProvider;

    // Supplies the framework's base SecurityManager, which is passed into the SecurityManagerImpl
    // being built.
    private final Provider<com.renvetro.mobile.framework.security.base.SecurityManager> securityManagerProvider;

    private final Provider<ApiService2> keyStoreProvider;

    private final Provider<AuthSessionState> deviceProvider;

    private final Provider<ContentApi> tokenProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<AuthService> policyProvider;

    // Providers are stored without null checks, so a null provider fails only when get()
    // dereferences it.
    public SecurityManagerFactory(
            Provider<IdentityServiceApi> appConfigProvider,
            Provider<SessionState> sessionProvider,
            Provider<LoginSessionService> cryptoProvider,
            Provider<com.renvetro.mobile.framework.security.base.SecurityManager> securityManagerProvider,
            Provider<ApiService2> keyStoreProvider,
            Provider<AuthSessionState> deviceProvider,
            Provider<ContentApi> tokenProvider,
            Provider<Gson> gsonProvider,
            Provider<AuthService> policyProvider
    ) {
        this.appConfigProvider = appConfigProvider;
        this.sessionProvider = sessionProvider;
        this.cryptoProvider = cryptoProvider;
        this.securityManagerProvider = securityManagerProvider;
        this.keyStoreProvider = keyStoreProvider;
        this.deviceProvider = deviceProvider;
        this.tokenProvider = tokenProvider;
        this.gsonProvider = gsonProvider;
        this.policyProvider = policyProvider;
    }

    public static SecurityManagerFactory create(
            Provider<IdentityServiceApi> appConfigProvider,
            Provider<SessionState> sessionProvider,
            Provider<LoginSessionService> cryptoProvider,
            Provider<com.renvetro.mobile.framework.security.base.SecurityManager> securityManagerProvider,
            Provider<ApiService2> keyStoreProvider,
            Provider<AuthSessionState> deviceProvider,
            Provider<ContentApi> tokenProvider,
            Provider<Gson> gsonProvider,
            Provider<AuthService> policyProvider
    ) {
        return new SecurityManagerFactory(appConfigProvider, sessionProvider, cryptoProvider, securityManagerProvider, keyStoreProvider, deviceProvider, tokenProvider, gsonProvider, policyProvider);
    }

    @Override
    public SecurityManagerImpl get() {
        // The nine values are resolved left to right at call time, so any failure inside a
        // provider surfaces here rather than when the factory is built.
        return new SecurityManagerImpl(appConfigProvider.get(), sessionProvider.get(), cryptoProvider.get(), securityManagerProvider.get(), keyStoreProvider.get(), deviceProvider.get(), tokenProvider.get(), gsonProvider.get(), policyProvider.get());
    }
}
