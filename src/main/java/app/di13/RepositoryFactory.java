/*
 * Supplies an ArticleRepository by resolving eleven providers and passing their values to
 * PreLoginFlowFactory.createPreLoginFlow. Construction only stores the module and providers. get
 * resolves every provider on each call and forwards the results through the static provideService,
 * which can also be called directly with ready instances. The created repository is wrapped in
 * Preconditions.checkNotNull with a message taken from StringIndexer. Nothing is cached between
 * calls.
 */
package app.di13;

import android.content.Context;

import app.analytics2.AnalyticsTracker;
import app.analytics4.PreLoginQuaviTroHelper;
import events.EventBus;
import ixtenex.IxteNexManager;
import app.identity.IdentityServiceApi;
import identity.ArticleRepository;
import rules.RulesManager;

import app.di8.d_2;
import app.di8.Preconditions;

import com.renvetro.mobile.framework.security.securestorage.SecureStorageManager;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.google.gson.Gson;

import kdkj.strings.StringIndexer;

import javax.inject.Provider;

import navigation2.FragmentHost;

public final class RepositoryFactory implements d_2<ArticleRepository> {
    private final PreLoginFlowFactory module;
    private final Provider<IxteNexManager> cryptoProvider;
    private final Provider<RulesManager> configProvider;
    /**
     * Supplies the IdentityServiceApi that is passed as storage, right after configStore.
     */
    private final Provider<IdentityServiceApi> storageProvider;
    private final Provider<SecureStorageManager> secureStorageProvider;
    private final Provider<Context> contextProvider;
    private final Provider<Gson> gsonProvider;
    /**
     * Supplies the EventBus that reaches createPreLoginFlow as remoteConfigCache.
     */
    private final Provider<EventBus> cacheProvider;
    /**
     * Supplies the FragmentHost that is passed on as navigationController.
     */
    private final Provider<FragmentHost> tokenProvider;
    private final Provider<AnalyticsTracker> analyticsProvider;
    /**
     * Supplies the IKeyValueStore, which is passed second to last, just before the
     * PreLoginQuaviTroHelper.
     */
    private final Provider<IKeyValueStore> keyValueStoreProvider;
    /**
     * networkProvider supplies the PreLoginQuaviTroHelper, which createPreLoginFlow takes
     * last.
     */
    private final Provider<PreLoginQuaviTroHelper> networkProvider;

    public RepositoryFactory(PreLoginFlowFactory module, Provider<IxteNexManager> cryptoProvider, Provider<RulesManager> configProvider, Provider<IdentityServiceApi> storageProvider, Provider<SecureStorageManager> secureStorageProvider, Provider<Context> contextProvider, Provider<Gson> gsonProvider, Provider<EventBus> cacheProvider, Provider<FragmentHost> tokenProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<IKeyValueStore> keyValueStoreProvider, Provider<PreLoginQuaviTroHelper> networkProvider) {
        this.module = module;
        this.cryptoProvider = cryptoProvider;
        this.configProvider = configProvider;
        this.storageProvider = storageProvider;
        this.secureStorageProvider = secureStorageProvider;
        this.contextProvider = contextProvider;
        this.gsonProvider = gsonProvider;
        this.cacheProvider = cacheProvider;
        this.tokenProvider = tokenProvider;
        this.analyticsProvider = analyticsProvider;
        this.keyValueStoreProvider = keyValueStoreProvider;
        this.networkProvider = networkProvider;
    }

    public static RepositoryFactory create(PreLoginFlowFactory module, Provider<IxteNexManager> cryptoProvider, Provider<RulesManager> configProvider, Provider<IdentityServiceApi> storageProvider, Provider<SecureStorageManager> secureStorageProvider, Provider<Context> contextProvider, Provider<Gson> gsonProvider, Provider<EventBus> cacheProvider, Provider<FragmentHost> tokenProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<IKeyValueStore> keyValueStoreProvider, Provider<PreLoginQuaviTroHelper> networkProvider) {
        return new RepositoryFactory(module, cryptoProvider, configProvider, storageProvider, secureStorageProvider, contextProvider, gsonProvider, cacheProvider, tokenProvider, analyticsProvider, keyValueStoreProvider, networkProvider);
    }

    /**
     * The module is only the receiver. The eleven services go in the same order as this parameter
     * list, with the crypto manager first and secureStorageManager, context and gson in the
     * middle.
     */
    public static ArticleRepository provideService(PreLoginFlowFactory module, IxteNexManager cryptoService, RulesManager configStore, IdentityServiceApi storage, SecureStorageManager secureStorageManager, Context context, Gson gson, EventBus remoteConfigCache, FragmentHost navigationController, AnalyticsTracker analyticsService, IKeyValueStore keyValueStore, PreLoginQuaviTroHelper networkService) {
        return Preconditions.checkNotNull(module.createPreLoginFlow(cryptoService, configStore, storage, secureStorageManager, context, gson, remoteConfigCache, navigationController, analyticsService, keyValueStore, networkService), StringIndexer._getString("3487"));
    }

    @Override
    public ArticleRepository get() {
        // The order of the providers here must follow provideService's parameter list. The twelve
        // arguments start with the module itself.
        return provideService(module, cryptoProvider.get(), configProvider.get(), storageProvider.get(), secureStorageProvider.get(), contextProvider.get(), gsonProvider.get(), cacheProvider.get(), tokenProvider.get(), analyticsProvider.get(), keyValueStoreProvider.get(), networkProvider.get());
    }
}
