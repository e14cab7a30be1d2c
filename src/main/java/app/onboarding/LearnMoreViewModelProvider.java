/*
 * Supplies ContentViewModel instances for the learn-more screen from seven Providers and
 * LearnMoreModule. The constructor only stores the Providers. On each call, get() resolves them
 * once in the order storage session, content API, auth service, GmAndM63StorageUtils, rules
 * manager, identity service API and identity cache, and passes the values to the static
 * provideViewModel. That method calls the module's provideLearnMoreViewModel and returns its
 * result through Preconditions.checkNotNull with a message about null returns.
 */
package app.onboarding;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.identity.IdentityServiceApi;
import app.identity2.IdentityCache;
import app.onboarding2.ContentViewModel;
import rules.RulesManager;
import auth.api.AuthService;

import com.renvetro.mobile.pt3.starter.common.utils.GmAndM63StorageUtils;

import app.di8.Factory;
import app.di8.Preconditions;

import javax.inject.Provider;

public final class LearnMoreViewModelProvider implements Factory<ContentViewModel> {
    /**
     * Held for provideLearnMoreViewModel; the static path takes a module argument instead.
     */
    private final LearnMoreModule module;

    private final Provider<StorageSession> storageSessionProvider;

    private final Provider<ContentApi> contentApiProvider;

    private final Provider<AuthService> authServiceProvider;

    private final Provider<GmAndM63StorageUtils> gmAndM63StorageUtilsProvider;

    private final Provider<RulesManager> rulesManagerProvider;

    private final Provider<IdentityServiceApi> identityServiceApiProvider;

    /**
     * Identity cache Provider, resolved last and matching the constructor's final parameter.
     */
    private final Provider<IdentityCache> identityCacheProvider;

    public LearnMoreViewModelProvider(LearnMoreModule module, Provider<StorageSession> storageSessionProvider, Provider<ContentApi> contentApiProvider, Provider<AuthService> authServiceProvider, Provider<GmAndM63StorageUtils> gmAndM63StorageUtilsProvider, Provider<RulesManager> rulesManagerProvider, Provider<IdentityServiceApi> identityServiceApiProvider, Provider<IdentityCache> identityCacheProvider) {
        this.module = module;
        this.storageSessionProvider = storageSessionProvider;
        this.contentApiProvider = contentApiProvider;
        this.authServiceProvider = authServiceProvider;
        this.gmAndM63StorageUtilsProvider = gmAndM63StorageUtilsProvider;
        this.rulesManagerProvider = rulesManagerProvider;
        this.identityServiceApiProvider = identityServiceApiProvider;
        this.identityCacheProvider = identityCacheProvider;
    }

    @Override
    public ContentViewModel get() {
        // All seven Providers are read again on every call, and the module constructs a new view
        // model each time, so two calls produce separate view models from the module.
        return provideViewModel(module, storageSessionProvider.get(),
                contentApiProvider.get(),
                authServiceProvider.get(),
                gmAndM63StorageUtilsProvider.get(),
                rulesManagerProvider.get(),
                identityServiceApiProvider.get(),
                identityCacheProvider.get());
    }

    /**
     * Lets callers that already hold the seven values skip the Providers. The parameter order must
     * stay in step with get() and with the module method, and the inputs reach the module
     * unchanged.
     */
    public static ContentViewModel provideViewModel(LearnMoreModule module,
                                                    StorageSession storageSession,
                                                    ContentApi contentApi,
                                                    AuthService authService,
                                                    GmAndM63StorageUtils gmAndM63StorageUtils,
                                                    RulesManager rulesManager,
                                                    IdentityServiceApi identityServiceApi,
                                                    IdentityCache identityCache) {
        return Preconditions.checkNotNull(module.provideLearnMoreViewModel(storageSession,
                contentApi,
                authService,
                gmAndM63StorageUtils,
                rulesManager,
                identityServiceApi,
                identityCache),
                "Cannot return null from a non-@Nullable @Provides method");
    }

}
