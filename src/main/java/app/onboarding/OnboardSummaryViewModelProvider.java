/*
 * Supplies OnboardingViewModel2 for the onboarding summary screen from nine Providers and
 * OnboardingModule. The constructor only stores the Providers. get() resolves each one once per
 * call and passes the values to the static provideViewModel. That method hands them to the
 * module's provideOnboardingPresenter and returns its result through Preconditions.checkNotNull
 * with a message about null returns. OnboardSummaryFactoryProvider takes a Provider of the same
 * view model type and the same module type.
 */
package app.onboarding;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.identity.IdentityServiceApi;
import app.identity2.IdentityCache;
import app.onboarding2.OnboardingViewModel2;
import rules.RulesManager;
import auth.api.AuthService;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.starter.common.utils.GmAndM63StorageUtils;
import com.google.gson.Gson;

import app.di8.Factory;
import app.di8.Preconditions;

import javax.inject.Provider;

public final class OnboardSummaryViewModelProvider implements Factory<OnboardingViewModel2> {
    /**
     * OnboardingModule instance, the same module type OnboardSummaryFactoryProvider uses; its
     * provideOnboardingPresenter builds the view model.
     */
    private final OnboardingModule module;

    /**
     * Storage session Provider, the first value passed after the module.
     */
    private final Provider<StorageSession> storageSessionProvider;

    private final Provider<ContentApi> contentApiProvider;

    private final Provider<GmAndM63StorageUtils> gmAndM63StorageUtilsProvider;

    private final Provider<IKeyValueStore> keyValueStoreProvider;

    private final Provider<AuthService> authServiceProvider;

    private final Provider<RulesManager> rulesManagerProvider;

    private final Provider<IdentityServiceApi> identityServiceApiProvider;

    private final Provider<Gson> gsonProvider;

    /**
     * Identity cache Provider, resolved last, with Gson just before it.
     */
    private final Provider<IdentityCache> identityCacheProvider;

    public OnboardSummaryViewModelProvider(OnboardingModule module, Provider<StorageSession> storageSessionProvider, Provider<ContentApi> contentApiProvider, Provider<GmAndM63StorageUtils> gmAndM63StorageUtilsProvider, Provider<IKeyValueStore> keyValueStoreProvider, Provider<AuthService> authServiceProvider, Provider<RulesManager> rulesManagerProvider, Provider<IdentityServiceApi> identityServiceApiProvider, Provider<Gson> gsonProvider, Provider<IdentityCache> identityCacheProvider) {
        this.module = module;
        this.storageSessionProvider = storageSessionProvider;
        this.contentApiProvider = contentApiProvider;
        this.gmAndM63StorageUtilsProvider = gmAndM63StorageUtilsProvider;
        this.keyValueStoreProvider = keyValueStoreProvider;
        this.authServiceProvider = authServiceProvider;
        this.rulesManagerProvider = rulesManagerProvider;
        this.identityServiceApiProvider = identityServiceApiProvider;
        this.gsonProvider = gsonProvider;
        this.identityCacheProvider = identityCacheProvider;
    }

    @Override
    public OnboardingViewModel2 get() {
        // Resolves the nine Providers in the order storage session, content API,
        // GmAndM63StorageUtils, key-value store, auth service, rules manager, identity service
        // API, Gson and identity cache. This order must match provideViewModel's parameters.
        return provideViewModel(module, storageSessionProvider.get(),
                contentApiProvider.get(),
                gmAndM63StorageUtilsProvider.get(),
                keyValueStoreProvider.get(),
                authServiceProvider.get(),
                rulesManagerProvider.get(),
                identityServiceApiProvider.get(),
                gsonProvider.get(),
                identityCacheProvider.get());
    }

    /**
     * Callers holding the nine values can skip the Providers; the module method called is
     * provideOnboardingPresenter even though it returns a view model.
     */
    public static OnboardingViewModel2 provideViewModel(OnboardingModule module,
                                                        StorageSession storageSession,
                                                        ContentApi contentApi,
                                                        GmAndM63StorageUtils gmAndM63StorageUtils,
                                                        IKeyValueStore keyValueStore,
                                                        AuthService authService,
                                                        RulesManager rulesManager,
                                                        IdentityServiceApi identityServiceApi, Gson gson, IdentityCache identityCache) {
        // Only the module's return value is checked; each input reaches the module unchanged.
        return Preconditions.checkNotNull(module.provideOnboardingPresenter(storageSession,
                contentApi,
                gmAndM63StorageUtils,
                keyValueStore,
                authService,
                rulesManager,
                identityServiceApi,
                gson,
                identityCache),
                "Cannot return null from a non-@Nullable @Provides method");
    }

}
