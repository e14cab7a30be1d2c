/*
 * Supplies the ImageLoader binding by handing five resolved dependencies to
 * AppModule.provideCacheRepository: RulesManager, FeatureFlags, IKeyValueStore, Gson and
 * FeatureToggleChecker. The module and five providers are fixed at construction. get() resolves
 * each provider in field order and passes the results to the static provideInstance. No instance
 * is kept here, so each get() asks the module again.
 */
package app.di7;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.google.gson.Gson;

import app.analytics4.FeatureToggleChecker;
import app.di8.Factory;
import app.di8.Preconditions;
import app.imageloader.ImageLoader;
import rules.RulesManager;
import features.FeatureFlags;

import javax.inject.Provider;

public final class CacheRepositoryFactory implements Factory<ImageLoader> {
    private final AppModule module;
    /**
     * Read each provider by its type argument, not its field name; this one yields the
     * RulesManager, and tokenProvider below yields the FeatureToggleChecker.
     */
    private final Provider<RulesManager> configProvider;
    private final Provider<FeatureFlags> sessionStoreProvider;
    private final Provider<IKeyValueStore> keyValueStoreProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<FeatureToggleChecker> tokenProvider;

    public CacheRepositoryFactory(
            AppModule module,
            Provider<RulesManager> configProvider,
            Provider<FeatureFlags> sessionStoreProvider,
            Provider<IKeyValueStore> keyValueStoreProvider,
            Provider<Gson> gsonProvider,
            Provider<FeatureToggleChecker> tokenProvider) {
        this.module = module;
        this.configProvider = configProvider;
        this.sessionStoreProvider = sessionStoreProvider;
        this.keyValueStoreProvider = keyValueStoreProvider;
        this.gsonProvider = gsonProvider;
        this.tokenProvider = tokenProvider;
    }

    public static CacheRepositoryFactory create(
            AppModule module,
            Provider<RulesManager> configProvider,
            Provider<FeatureFlags> sessionStoreProvider,
            Provider<IKeyValueStore> keyValueStoreProvider,
            Provider<Gson> gsonProvider,
            Provider<FeatureToggleChecker> tokenProvider) {
        return new CacheRepositoryFactory(module, configProvider, sessionStoreProvider, keyValueStoreProvider, gsonProvider, tokenProvider);
    }

    public static ImageLoader provideInstance(
            AppModule module,
            RulesManager config,
            FeatureFlags sessionStore,
            IKeyValueStore keyValueStore,
            Gson gson,
            FeatureToggleChecker token) {
        // The arguments follow provideCacheRepository's parameter order: config, sessionStore,
        // keyValueStore, gson, token. All five types differ, so a swapped pair fails to compile
        // rather than mixing dependencies.
        return Preconditions.checkNotNull(
                module.provideCacheRepository(config, sessionStore, keyValueStore, gson, token),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ImageLoader get() {
        // Providers are resolved left to right; if one throws, the later ones are not asked and
        // the module is not called.
        return provideInstance(module, configProvider.get(), sessionStoreProvider.get(), keyValueStoreProvider.get(), gsonProvider.get(), tokenProvider.get());
    }
}
