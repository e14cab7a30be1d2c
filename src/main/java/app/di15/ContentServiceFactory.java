/*
 * Builds an EncryptionInterceptor from ten dependencies plus NetworkModule2. get() queries each
 * provider once per call and hands the values to the static provideGmInterceptor. That method
 * calls NetworkModule2.provideGmInterceptor and runs the result through
 * Preconditions.checkNotNull. The produced type is the one OkHttpClientFactory asks its
 * serviceProvider for, so this factory sits upstream of that client when both are wired together.
 */
package app.di15;

import android.content.Context;

import com.renvetro.mobile.framework.security.base.SecurityManager;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.network.base.HttpClientProvider;

import javax.inject.Provider;

import app.api.ServiceApi;
import app.auth.interceptor.EncryptionInterceptor;
import app.bridge.StorageSession;
import app.cookie2.CookieHolder;
import app.cookie2.CookieSettings;
import app.di8.Factory;
import app.di8.Preconditions;
import events.EventBus;
import locale.LocaleProvider;

public final class ContentServiceFactory implements Factory<EncryptionInterceptor> {
  private final NetworkModule2 module;

  /**
   * Field names differ from what they yield: clientConfig gives a ServiceApi, tokenProvider
   * CookieSettings, keyProvider a StorageSession, sessionProvider an EventBus, configProvider a
   * LocaleProvider, networkMonitor an HttpClientProvider and cacheProvider a CookieHolder.
   */
  private final Provider<ServiceApi> clientConfig;

  private final Provider<CookieSettings> tokenProvider;

  private final Provider<SecurityManager> securityManager;

  private final Provider<StorageSession> keyProvider;

  private final Provider<EventBus> sessionProvider;

  private final Provider<LocaleProvider> configProvider;

  private final Provider<Context> context;

  private final Provider<HttpClientProvider> networkMonitor;

  private final Provider<IKeyValueStore> keyValueStore;

  private final Provider<CookieHolder> cacheProvider;

  public ContentServiceFactory(NetworkModule2 module, Provider<ServiceApi> clientConfig,
      Provider<CookieSettings> tokenProvider, Provider<SecurityManager> securityManager,
      Provider<StorageSession> keyProvider, Provider<EventBus> sessionProvider,
      Provider<LocaleProvider> configProvider, Provider<Context> context,
      Provider<HttpClientProvider> networkMonitor, Provider<IKeyValueStore> keyValueStore,
      Provider<CookieHolder> cacheProvider) {
    this.module = module;
    this.clientConfig = clientConfig;
    this.tokenProvider = tokenProvider;
    this.securityManager = securityManager;
    this.keyProvider = keyProvider;
    this.sessionProvider = sessionProvider;
    this.configProvider = configProvider;
    this.context = context;
    this.networkMonitor = networkMonitor;
    this.keyValueStore = keyValueStore;
    this.cacheProvider = cacheProvider;
  }

  public static ContentServiceFactory create(NetworkModule2 module,
      Provider<ServiceApi> clientConfig, Provider<CookieSettings> tokenProvider,
      Provider<SecurityManager> securityManager, Provider<StorageSession> keyProvider,
      Provider<EventBus> sessionProvider, Provider<LocaleProvider> configProvider,
      Provider<Context> context, Provider<HttpClientProvider> networkMonitor,
      Provider<IKeyValueStore> keyValueStore, Provider<CookieHolder> cacheProvider) {
    return new ContentServiceFactory(module, clientConfig, tokenProvider, securityManager,
        keyProvider, sessionProvider, configProvider, context, networkMonitor, keyValueStore, cacheProvider);
  }

  /**
   * This adds only the null check around the module call, so the interceptor's actual setup lives
   * in the module method.
   */
  public static EncryptionInterceptor provideGmInterceptor(NetworkModule2 instance,
      ServiceApi clientConfig, CookieSettings tokenProvider, SecurityManager securityManager,
      StorageSession keyProvider, EventBus sessionProvider, LocaleProvider configProvider,
      Context context, HttpClientProvider networkMonitor, IKeyValueStore keyValueStore, CookieHolder cacheProvider) {
    return Preconditions.checkNotNull(instance.provideGmInterceptor(clientConfig, tokenProvider, securityManager,
        keyProvider, sessionProvider, configProvider, context, networkMonitor, keyValueStore, cacheProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public EncryptionInterceptor get() {
    // Arguments are evaluated left to right, so providers are queried in this order. If one
    // throws, the later ones are not queried and the module is never reached.
    return provideGmInterceptor(module, clientConfig.get(), tokenProvider.get(),
        securityManager.get(), keyProvider.get(), sessionProvider.get(), configProvider.get(),
        context.get(), networkMonitor.get(), keyValueStore.get(), cacheProvider.get());
  }
}
