/*
 * Resolves seven providers on every get() call and passes their values, with the held AppModule,
 * to the module method named in the class comment. The static provideLocalCacheStore holds the
 * delegation and the non-null check, so it can be used without a factory when the instances are
 * already at hand. create takes the same eight arguments as the constructor and simply builds the
 * factory. Field names do not follow the types they hold: cacheConfigProvider holds the ContentApi
 * provider, environmentProvider the RulesManager provider, and networkMonitorProvider the
 * FeatureToggleChecker provider. No built result is kept, so every get() asks the module again.
 */
package app.di7;

import android.content.Context;

import app.analytics4.FeatureToggleChecker;
import app.content.ContentApi;
import app.di8.Factory;
import app.di8.Preconditions;
import repository.PreLoginViewModelFactory;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.google.gson.Gson;

import rules.RulesManager;

import javax.inject.Provider;

/**
 * Supplies a PreLoginViewModelFactory built by AppModule.providePreloginArticlesRepository from seven
 * injected dependencies.
 */
public final class LocalCacheStoreFactory implements Factory<PreLoginViewModelFactory> {
  private final AppModule module;

  private final Provider<ContentApi> cacheConfigProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<IKeyValueStore> storeProvider;

  private final Provider<RulesManager> environmentProvider;

  private final Provider<Context> contextProvider;

  private final Provider<FeatureToggleChecker> networkMonitorProvider;

  private final Provider<AppFlowPerfLogger> loggerProvider;

  public LocalCacheStoreFactory(AppModule module,
      Provider<ContentApi> cacheConfigProvider, Provider<Gson> gsonProvider,
      Provider<IKeyValueStore> storeProvider, Provider<RulesManager> environmentProvider,
      Provider<Context> contextProvider, Provider<FeatureToggleChecker> networkMonitorProvider,
      Provider<AppFlowPerfLogger> loggerProvider) {
    this.module = module;
    this.cacheConfigProvider = cacheConfigProvider;
    this.gsonProvider = gsonProvider;
    this.storeProvider = storeProvider;
    this.environmentProvider = environmentProvider;
    this.contextProvider = contextProvider;
    this.networkMonitorProvider = networkMonitorProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public PreLoginViewModelFactory get() {
    // Arguments are evaluated left to right, so providers are read in this order, which must match
    // provideLocalCacheStore's parameters: ContentApi, Gson, IKeyValueStore, RulesManager,
    // Context, FeatureToggleChecker, AppFlowPerfLogger.
    return provideLocalCacheStore(module, cacheConfigProvider.get(), gsonProvider.get(), storeProvider.get(), environmentProvider.get(), contextProvider.get(), networkMonitorProvider.get(), loggerProvider.get());
  }

  public static LocalCacheStoreFactory create(AppModule module,
      Provider<ContentApi> cacheConfigProvider, Provider<Gson> gsonProvider,
      Provider<IKeyValueStore> storeProvider, Provider<RulesManager> environmentProvider,
      Provider<Context> contextProvider, Provider<FeatureToggleChecker> networkMonitorProvider,
      Provider<AppFlowPerfLogger> loggerProvider) {
    return new LocalCacheStoreFactory(module, cacheConfigProvider, gsonProvider, storeProvider, environmentProvider, contextProvider, networkMonitorProvider, loggerProvider);
  }

  public static PreLoginViewModelFactory provideLocalCacheStore(AppModule instance,
      ContentApi cacheConfig, Gson gson, IKeyValueStore store, RulesManager environment,
      Context context, FeatureToggleChecker networkMonitor, AppFlowPerfLogger logger) {
    // A null from the module fails the check here with the message shown, instead of reaching the
    // caller.
    return Preconditions.checkNotNull(instance.providePreloginArticlesRepository(cacheConfig, gson, store, environment, context, networkMonitor, logger), "Cannot return null from a non-@Nullable @Provides method");
  }
}
