/*
 * Builds the IdentityServiceApi binding, the identity repository, from seventeen providers and the
 * service module. Its get() resolves most providers at once, hands four over in dagger.Lazy form,
 * and forwards everything through the static provideRepository to ServiceModule.provideRepository.
 * With AuthManagerFactory it forms a cycle: this binding needs a LoginRepository, while that one
 * takes IdentityServiceApi only in deferred form. Nothing is cached here, so each get() builds a
 * new repository through the module.
 */
package service.di;

import app.api.ServiceApi;
import app.auth.api.AuthSessionState;
import app.bridge.StorageSession;
import app.content4.ContentCache;
import app.di8.d_2;
import app.di8.Preconditions;
import app.identity.IdentityServiceApi;
import app.identity.IdentityTransmitManager;
import app.identity2.IdentityCache;
import app.prelogin.store.FeatureRules;
import app.token.TokenRepository;
import app.telletro.TelletroApi;
import app.telletro.TelletroListener;
import auth.api.AuthService;
import policy.IdentityPolicy;
import login.flow.LoginRepository;
import rules.RulesManager;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.google.gson.Gson;

import javax.inject.Provider;

public final class RepositoryFactory implements d_2<IdentityServiceApi> {
    private final ServiceModule module;
    /**
     * Supplies the IdentityTransmitManager that is passed first to TransmitIdentityService.
     */
    private final Provider<IdentityTransmitManager> dataSourceProvider;
    private final Provider<IdentityCache> deviceProvider;
    /**
     * Resolved eagerly in get(), so building the repository always obtains a LoginRepository
     * first.
     */
    private final Provider<LoginRepository> authManagerProvider;
    private final Provider<ContentCache> cacheProvider;
    private final Provider<StorageSession> configProvider;
    private final Provider<ServiceApi> analyticsProvider;
    private final Provider<RulesManager> loggerProvider;
    private final Provider<AppFlowPerfLogger> perfLoggerProvider;
    /**
     * interceptorProvider and mapperProvider hold AuthService and AuthSessionState despite their
     * names; both reach the module only in dagger.Lazy form.
     */
    private final Provider<AuthService> interceptorProvider;
    private final Provider<AuthSessionState> mapperProvider;
    private final Provider<Gson> gsonProvider;
    /**
     * Resolved eagerly; AuthManagerFactory also takes an IKeyValueStore provider for the login
     * repository.
     */
    private final Provider<IKeyValueStore> storeProvider;
    /**
     * Names such as databaseProvider and adapterProvider come from the module's parameter names.
     * The declared types, FeatureRules and TelletroApi, are what is actually injected.
     */
    private final Provider<FeatureRules> databaseProvider;
    private final Provider<TelletroApi> adapterProvider;
    /**
     * Holds a TelletroListener, not a converter; like adapterProvider it is passed on lazily.
     */
    private final Provider<TelletroListener> converterProvider;
    /**
     * policyProvider and settingsProvider supply IdentityPolicy and TokenRepository, both resolved
     * eagerly.
     */
    private final Provider<IdentityPolicy> policyProvider;
    private final Provider<TokenRepository> settingsProvider;


    /**
     * Stores the eighteen references without calling any provider, so constructing the factory
     * builds nothing.
     */
    public RepositoryFactory(ServiceModule module, Provider<IdentityTransmitManager> dataSourceProvider, Provider<IdentityCache> deviceProvider, Provider<LoginRepository> authManagerProvider, Provider<ContentCache> cacheProvider, Provider<StorageSession> configProvider, Provider<ServiceApi> analyticsProvider, Provider<RulesManager> loggerProvider, Provider<AppFlowPerfLogger> perfLoggerProvider, Provider<AuthService> interceptorProvider, Provider<AuthSessionState> mapperProvider, Provider<Gson> gsonProvider, Provider<IKeyValueStore> storeProvider, Provider<FeatureRules> databaseProvider, Provider<TelletroApi> adapterProvider, Provider<TelletroListener> converterProvider, Provider<IdentityPolicy> policyProvider, Provider<TokenRepository> settingsProvider) {
        this.module = module;
        this.dataSourceProvider = dataSourceProvider;
        this.deviceProvider = deviceProvider;
        this.authManagerProvider = authManagerProvider;
        this.cacheProvider = cacheProvider;
        this.configProvider = configProvider;
        this.analyticsProvider = analyticsProvider;
        this.loggerProvider = loggerProvider;
        this.perfLoggerProvider = perfLoggerProvider;
        this.interceptorProvider = interceptorProvider;
        this.mapperProvider = mapperProvider;
        this.gsonProvider = gsonProvider;
        this.storeProvider = storeProvider;
        this.databaseProvider = databaseProvider;
        this.adapterProvider = adapterProvider;
        this.converterProvider = converterProvider;
        this.policyProvider = policyProvider;
        this.settingsProvider = settingsProvider;
    }

    /**
     * Static creator with the same parameter order as the constructor.
     */
    public static RepositoryFactory create(ServiceModule module, Provider<IdentityTransmitManager> dataSourceProvider, Provider<IdentityCache> deviceProvider, Provider<LoginRepository> authManagerProvider, Provider<ContentCache> cacheProvider, Provider<StorageSession> configProvider, Provider<ServiceApi> analyticsProvider, Provider<RulesManager> loggerProvider, Provider<AppFlowPerfLogger> perfLoggerProvider, Provider<AuthService> interceptorProvider, Provider<AuthSessionState> mapperProvider, Provider<Gson> gsonProvider, Provider<IKeyValueStore> storeProvider, Provider<FeatureRules> databaseProvider, Provider<TelletroApi> adapterProvider, Provider<TelletroListener> converterProvider, Provider<IdentityPolicy> policyProvider, Provider<TokenRepository> settingsProvider) {
        return new RepositoryFactory(module, dataSourceProvider, deviceProvider, authManagerProvider, cacheProvider, configProvider, analyticsProvider, loggerProvider, perfLoggerProvider, interceptorProvider, mapperProvider, gsonProvider, storeProvider, databaseProvider, adapterProvider, converterProvider, policyProvider, settingsProvider);
    }

    public static IdentityServiceApi provideRepository(ServiceModule instance, IdentityTransmitManager dataSource, IdentityCache device, LoginRepository authManager, ContentCache cache, StorageSession config, ServiceApi analytics, RulesManager logger, AppFlowPerfLogger perfLogger, dagger.Lazy<AuthService> interceptor, dagger.Lazy<AuthSessionState> mapper, Gson gson, IKeyValueStore store, FeatureRules database, dagger.Lazy<TelletroApi> adapter, dagger.Lazy<TelletroListener> converter, IdentityPolicy policy, TokenRepository settings) {
        return Preconditions.checkNotNull(instance.provideRepository(dataSource, device, authManager, cache, config, analytics, logger, perfLogger, interceptor, mapper, gson, store, database, adapter, converter, policy, settings), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Because arguments are evaluated left to right, the eager providers are called in parameter
     * order; if one of them throws, the later ones are not called and provideRepository does not
     * run.
     */
    @Override
    public IdentityServiceApi get() {
        // The four dagger.Lazy parameters (interceptor, mapper, adapter, converter) receive bo.c_2.b of
        // their providers. All others are fetched with get() before the repository is built.
        // authManagerProvider.get() builds a LoginRepository, which takes IdentityServiceApi only
        // in wrapped form.
        return provideRepository(module, dataSourceProvider.get(), deviceProvider.get(), authManagerProvider.get(), cacheProvider.get(), configProvider.get(), analyticsProvider.get(), loggerProvider.get(), perfLoggerProvider.get(), bo.c_2.b(interceptorProvider), bo.c_2.b(mapperProvider), gsonProvider.get(), storeProvider.get(), databaseProvider.get(), bo.c_2.b(adapterProvider), bo.c_2.b(converterProvider), policyProvider.get(), settingsProvider.get());
    }
}
