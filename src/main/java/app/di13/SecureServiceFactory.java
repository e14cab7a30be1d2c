/*
 * Supplies an ArticleSource through SessionFlowFactory.createSessionFlow, fed by nine providers.
 * Unlike the other flow factories, it passes a ContentApi and takes no analytics tracker or
 * key-value store. The constructor and create only store references. get resolves every provider
 * on each call and forwards the values through the static provideService. The result is wrapped in
 * Preconditions.checkNotNull with a message from StringIndexer, and no instance is kept between
 * calls.
 */
package app.di13;

import android.content.Context;

import app.content.ContentApi;
import events.EventBus;
import ixtenex.IxteNexManager;
import app.identity.IdentityServiceApi;
import identity.ArticleSource;
import rules.RulesManager;

import app.di8.d_2;
import app.di8.Preconditions;

import com.renvetro.mobile.framework.security.securestorage.SecureStorageManager;
import com.google.gson.Gson;

import kdkj.strings.StringIndexer;

import javax.inject.Provider;

import navigation2.FragmentHost;

public final class SecureServiceFactory implements d_2<ArticleSource> {
    private final SessionFlowFactory module;
    private final Provider<IxteNexManager> cryptoProvider;
    private final Provider<RulesManager> configProvider;
    /**
     * Supplies the IdentityServiceApi passed as storage, third after the crypto manager and
     * configStore.
     */
    private final Provider<IdentityServiceApi> storageProvider;
    private final Provider<SecureStorageManager> secureStorageProvider;
    /**
     * Supplies the ContentApi passed as contentApi, between secureStorageManager and context.
     */
    private final Provider<ContentApi> tokenProvider;
    private final Provider<Context> contextProvider;
    private final Provider<Gson> gsonProvider;
    /**
     * Supplies the EventBus that createSessionFlow receives as remoteConfigCache.
     */
    private final Provider<EventBus> cacheProvider;
    /**
     * Supplies the FragmentHost that becomes the navigationController argument, the last one
     * passed.
     */
    private final Provider<FragmentHost> keyProvider;

    public SecureServiceFactory(SessionFlowFactory module, Provider<IxteNexManager> cryptoProvider, Provider<RulesManager> configProvider, Provider<IdentityServiceApi> storageProvider, Provider<SecureStorageManager> secureStorageProvider, Provider<ContentApi> tokenProvider, Provider<Context> contextProvider, Provider<Gson> gsonProvider, Provider<EventBus> cacheProvider, Provider<FragmentHost> keyProvider) {
        this.module = module;
        this.cryptoProvider = cryptoProvider;
        this.configProvider = configProvider;
        this.storageProvider = storageProvider;
        this.secureStorageProvider = secureStorageProvider;
        this.tokenProvider = tokenProvider;
        this.contextProvider = contextProvider;
        this.gsonProvider = gsonProvider;
        this.cacheProvider = cacheProvider;
        this.keyProvider = keyProvider;
    }

    public static SecureServiceFactory create(SessionFlowFactory module, Provider<IxteNexManager> cryptoProvider, Provider<RulesManager> configProvider, Provider<IdentityServiceApi> storageProvider, Provider<SecureStorageManager> secureStorageProvider, Provider<ContentApi> tokenProvider, Provider<Context> contextProvider, Provider<Gson> gsonProvider, Provider<EventBus> cacheProvider, Provider<FragmentHost> keyProvider) {
        return new SecureServiceFactory(module, cryptoProvider, configProvider, storageProvider, secureStorageProvider, tokenProvider, contextProvider, gsonProvider, cacheProvider, keyProvider);
    }

    public static ArticleSource provideService(SessionFlowFactory module, IxteNexManager cryptoService, RulesManager configStore, IdentityServiceApi storage, SecureStorageManager secureStorageManager, ContentApi contentApi, Context context, Gson gson, EventBus remoteConfigCache, FragmentHost navigationController) {
        // The module is the receiver only. The nine arguments follow provideService's parameter
        // order after it.
        return Preconditions.checkNotNull(module.createSessionFlow(cryptoService, configStore, storage, secureStorageManager, contentApi, context, gson, remoteConfigCache, navigationController), StringIndexer._getString("3727"));
    }

    @Override
    public ArticleSource get() {
        // A fresh value is read from every provider on each call. The provider order must match
        // provideService's parameters.
        return provideService(module, cryptoProvider.get(), configProvider.get(), storageProvider.get(), secureStorageProvider.get(), tokenProvider.get(), contextProvider.get(), gsonProvider.get(), cacheProvider.get(), keyProvider.get());
    }
}
