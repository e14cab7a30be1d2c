/*
 * Produces the IxteNexLinkHandler type that RepositoryFactory in this package takes to build a
 * DeepLinkResolver. The module and two providers are fixed at construction. The static create and
 * provideInstance let callers work without a factory instance.
 */
package app.di7;

import app.ixtenex.IxteNexLinkHandler;
import app.di8.Factory;
import app.di8.Preconditions;
import rules.RulesManager;
import features.FeatureFlags;

import javax.inject.Provider;

/**
 * Supplies IxteNexLinkHandler from AppModule.provideRequestManager with RulesManager and
 * FeatureFlags. Nothing is cached, so each get() resolves both providers and calls the module
 * again.
 */
public final class SessionRepositoryFactory implements Factory<IxteNexLinkHandler> {
    private final AppModule module;
    private final Provider<RulesManager> configProvider;
    private final Provider<FeatureFlags> sessionStoreProvider;

    public SessionRepositoryFactory(
            AppModule module,
            Provider<RulesManager> configProvider,
            Provider<FeatureFlags> sessionStoreProvider) {
        this.module = module;
        this.configProvider = configProvider;
        this.sessionStoreProvider = sessionStoreProvider;
    }

    public static SessionRepositoryFactory create(
            AppModule module,
            Provider<RulesManager> configProvider,
            Provider<FeatureFlags> sessionStoreProvider) {
        return new SessionRepositoryFactory(module, configProvider, sessionStoreProvider);
    }

    public static IxteNexLinkHandler provideInstance(
            AppModule module,
            RulesManager config,
            FeatureFlags sessionStore) {
        // RulesManager comes first and FeatureFlags second, matching provideRequestManager. The
        // two types differ, so a swapped order fails to compile. The result passes through
        // Preconditions.checkNotNull.
        return Preconditions.checkNotNull(
                module.provideRequestManager(config, sessionStore),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public IxteNexLinkHandler get() {
        return provideInstance(module, configProvider.get(), sessionStoreProvider.get());
    }
}
