/*
 * Assembles a ConfigStore by calling AppModule.provideAppInitializer with thirteen resolved
 * dependencies. Each of them comes from its own javax.inject Provider and is held as a final
 * field. The constructor, create, the static provideNetworkClient and get() all list these
 * dependencies in one fixed order, and that order matches the module method. get() resolves every
 * provider on each call and delegates to the static method, which callers holding ready values can
 * use directly. Two dependencies are plain Strings, so for those two only their position tells
 * them apart.
 */
package app.di7;

import android.content.Context;

import app.bridge.StorageSession;
import app.cache.WebRequestService;
import app.config4.ConfigStore;
import app.context2.LoggerSink;
import app.di8.Factory;
import app.di8.Preconditions;
import app.interdiction.ApiService2;
import com.renvetro.mobile.framework.cache.network.service.DownloadRetrofitService;
import com.renvetro.mobile.framework.ota.base.OTAService;
import com.renvetro.mobile.framework.security.certs.models.CertConfig;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import crypto3.CryptoService;
import rules.RulesManager;

import javax.inject.Provider;

public final class NetworkClientFactory implements Factory<ConfigStore> {
    private final AppModule module;
    /**
     * Supplies the IKeyValueStore that is the first argument to provideAppInitializer.
     */
    private final Provider<IKeyValueStore> keyValueStoreProvider;
    /**
     * Provides the ApiService2 passed second, in the scheduler position.
     */
    private final Provider<ApiService2> schedulerProvider;
    private final Provider<OTAService> otaServiceProvider;
    private final Provider<DownloadRetrofitService> downloadServiceProvider;
    /**
     * Holds a Provider<WebRequestService>; its value is the fifth argument.
     */
    private final Provider<WebRequestService> tokenProvider;
    private final Provider<Context> contextProvider;
    /**
     * One of two Provider<String> fields, seventh in every parameter list; the compiler cannot
     * detect it being swapped with environmentProvider.
     */
    private final Provider<String> baseUrlProvider;
    private final Provider<StorageSession> sessionProvider;
    private final Provider<CertConfig> certConfigProvider;
    /**
     * Provides the CryptoService passed tenth.
     */
    private final Provider<CryptoService> cryptoProvider;
    /**
     * Holds a Provider<LoggerSink>; its value is the eleventh argument.
     */
    private final Provider<LoggerSink> cacheConfigProvider;
    /**
     * Holds a Provider<RulesManager>; its value is passed twelfth, and the same type feeds
     * SecurityRepositoryFactory.
     */
    private final Provider<RulesManager> securityRepositoryProvider;
    /**
     * The second Provider<String>, last in the order; only its position separates it from
     * baseUrlProvider.
     */
    private final Provider<String> environmentProvider;

    public NetworkClientFactory(
            AppModule module,
            Provider<IKeyValueStore> keyValueStoreProvider,
            Provider<ApiService2> schedulerProvider,
            Provider<OTAService> otaServiceProvider,
            Provider<DownloadRetrofitService> downloadServiceProvider,
            Provider<WebRequestService> tokenProvider,
            Provider<Context> contextProvider,
            Provider<String> baseUrlProvider,
            Provider<StorageSession> sessionProvider,
            Provider<CertConfig> certConfigProvider,
            Provider<CryptoService> cryptoProvider,
            Provider<LoggerSink> cacheConfigProvider,
            Provider<RulesManager> securityRepositoryProvider,
            Provider<String> environmentProvider
    ) {
        this.module = module;
        this.keyValueStoreProvider = keyValueStoreProvider;
        this.schedulerProvider = schedulerProvider;
        this.otaServiceProvider = otaServiceProvider;
        this.downloadServiceProvider = downloadServiceProvider;
        this.tokenProvider = tokenProvider;
        this.contextProvider = contextProvider;
        this.baseUrlProvider = baseUrlProvider;
        this.sessionProvider = sessionProvider;
        this.certConfigProvider = certConfigProvider;
        this.cryptoProvider = cryptoProvider;
        this.cacheConfigProvider = cacheConfigProvider;
        this.securityRepositoryProvider = securityRepositoryProvider;
        this.environmentProvider = environmentProvider;
    }

    /**
     * The arguments are passed straight to the constructor in the same thirteen-provider order,
     * and none of the providers are checked.
     */
    public static NetworkClientFactory create(
            AppModule module,
            Provider<IKeyValueStore> keyValueStoreProvider,
            Provider<ApiService2> schedulerProvider,
            Provider<OTAService> otaServiceProvider,
            Provider<DownloadRetrofitService> downloadServiceProvider,
            Provider<WebRequestService> tokenProvider,
            Provider<Context> contextProvider,
            Provider<String> baseUrlProvider,
            Provider<StorageSession> sessionProvider,
            Provider<CertConfig> certConfigProvider,
            Provider<CryptoService> cryptoProvider,
            Provider<LoggerSink> cacheConfigProvider,
            Provider<RulesManager> securityRepositoryProvider,
            Provider<String> environmentProvider) {
        return new NetworkClientFactory(
                module,
                keyValueStoreProvider,
                schedulerProvider,
                otaServiceProvider,
                downloadServiceProvider,
                tokenProvider,
                contextProvider,
                baseUrlProvider,
                sessionProvider,
                certConfigProvider,
                cryptoProvider,
                cacheConfigProvider,
                securityRepositoryProvider,
                environmentProvider
        );
    }

    /**
     * These parameters hold values that are already resolved, despite the Provider suffix on
     * several names; the two String parameters sit seventh and last.
     */
    public static ConfigStore provideNetworkClient(AppModule module, IKeyValueStore keyValueStore, ApiService2 scheduler, OTAService otaService, DownloadRetrofitService downloadService, WebRequestService tokenProvider, Context context, String baseUrlProvider, StorageSession sessionProvider, CertConfig certConfigProvider, CryptoService cryptoProvider, LoggerSink cacheConfigProvider, RulesManager securityRepositoryProvider, String environmentProvider) {
        // The argument order must match provideAppInitializer exactly; the ConfigStore returned
        // then goes through Preconditions.checkNotNull with the @Provides message.
        return Preconditions.checkNotNull(
                module.provideAppInitializer(keyValueStore, scheduler, otaService, downloadService, tokenProvider, context, baseUrlProvider, sessionProvider, certConfigProvider, cryptoProvider, cacheConfigProvider, securityRepositoryProvider, environmentProvider),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }


    @Override
    public ConfigStore get() {
        // All thirteen providers are called left to right on every get(), so building one
        // ConfigStore touches each dependency source once, in the declared order.
        return provideNetworkClient(
                module,
                keyValueStoreProvider.get(),
                schedulerProvider.get(),
                otaServiceProvider.get(),
                downloadServiceProvider.get(),
                tokenProvider.get(),
                contextProvider.get(),
                baseUrlProvider.get(),
                sessionProvider.get(),
                certConfigProvider.get(),
                cryptoProvider.get(),
                cacheConfigProvider.get(),
                securityRepositoryProvider.get(),
                environmentProvider.get()
        );
    }
}
