/*
 * Builds a UserAvailabilityService by handing eight resolved dependencies to
 * AppModule.provideUserRegistrationManager. The constructor and create only store the module and
 * the Providers. Nothing is resolved until get(), which pulls one instance from each Provider and
 * passes them to the static provideCardRegistrationHelper. Callers that already hold the instances
 * can call that static method directly.
 */
package app.di7;

import android.content.Context;

import app.interdiction.ApiService2;
import app.bridge.StorageSession;
import app.cardactivation.UserAvailabilityService;
import app.di8.Factory;
import app.di8.Preconditions;
import auth.api.AuthService;
import com.renvetro.mobile.framework.security.base.SecurityManager;
import com.renvetro.mobile.pt3.starter.cardregistration.data.service.UserRegisterationAuthenticationService;
import com.google.gson.Gson;
import rules.RulesManager;
import javax.inject.Provider;

public final class CardRegistrationHelperFactory implements Factory<UserAvailabilityService> {
    private final AppModule module;
    private final Provider<AuthService> authServiceProvider;
    private final Provider<SecurityManager> securityManagerProvider;
    private final Provider<RulesManager> rulesManagerProvider;
    /**
     * Holds the type that RegisterAuthServiceFactory produces, so that factory's output can feed
     * this one.
     */
    private final Provider<UserRegisterationAuthenticationService> registerAuthServiceProvider;
    private final Provider<ApiService2> apiService2Provider;
    private final Provider<StorageSession> storageSessionProvider;
    private final Provider<Context> contextProvider;
    private final Provider<Gson> gsonProvider;

    /**
     * Only assigns fields; no Provider is called here, so building this factory does not construct
     * any of its dependencies.
     */
    public CardRegistrationHelperFactory(AppModule module, Provider<AuthService> provider, Provider<SecurityManager> provider2, Provider<RulesManager> provider3, Provider<UserRegisterationAuthenticationService> provider4, Provider<ApiService2> provider5, Provider<StorageSession> provider6, Provider<Context> provider7, Provider<Gson> provider8) {
        this.module = module;
        this.authServiceProvider = provider;
        this.securityManagerProvider = provider2;
        this.rulesManagerProvider = provider3;
        this.registerAuthServiceProvider = provider4;
        this.apiService2Provider = provider5;
        this.storageSessionProvider = provider6;
        this.contextProvider = provider7;
        this.gsonProvider = provider8;
    }

    /**
     * Each Provider parameter has a distinct type argument, so passing them in the wrong order
     * fails to compile rather than mixing dependencies.
     */
    public static CardRegistrationHelperFactory create(AppModule module, Provider<AuthService> provider, Provider<SecurityManager> provider2, Provider<RulesManager> provider3, Provider<UserRegisterationAuthenticationService> provider4, Provider<ApiService2> provider5, Provider<StorageSession> provider6, Provider<Context> provider7, Provider<Gson> provider8) {
        return new CardRegistrationHelperFactory(module, provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8);
    }

    public static UserAvailabilityService provideCardRegistrationHelper(AppModule module, AuthService authService, SecurityManager securityManager, RulesManager rulesManager, UserRegisterationAuthenticationService userRegisterationAuthenticationService, ApiService2 apiService2, StorageSession storageSession, Context context, Gson gson) {
        // The module's result passes through Preconditions.checkNotNull, whose message states that
        // this non-@Nullable provider must not return null.
        return Preconditions.checkNotNull(module.provideUserRegistrationManager(authService, securityManager, rulesManager, userRegisterationAuthenticationService, apiService2, storageSession, context, gson), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public UserAvailabilityService get() {
        // Every call asks all eight Providers again, in the module method's parameter order, and
        // calls the module again; any reuse of instances depends on the Providers and the module,
        // not on this factory.
        return provideCardRegistrationHelper(module, authServiceProvider.get(), securityManagerProvider.get(), rulesManagerProvider.get(), registerAuthServiceProvider.get(), apiService2Provider.get(), storageSessionProvider.get(), contextProvider.get(), gsonProvider.get());
    }
}
