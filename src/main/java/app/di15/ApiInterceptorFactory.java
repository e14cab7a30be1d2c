/*
 * Supplies the ProxyNgaInterceptor built by NetworkModule2.provideApiInterceptor from ten
 * dependencies, each held behind its own Provider. get() resolves every provider and forwards the
 * values, in the module method's parameter order, to proxyProvideApiInterceptor, which calls the
 * module and null-checks the result with Preconditions.checkNotNull. The factory stores nothing
 * beyond the module and its providers, so any reuse of one interceptor instance has to come from
 * whoever calls get().
 */
package app.di15;

import com.renvetro.mobile.framework.network.base.HttpClientProvider;
import com.renvetro.mobile.framework.security.base.SecurityManager;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;

import javax.inject.Provider;

import app.api.ServiceApi;
import app.di8.Factory;
import app.di8.Preconditions;
import app.cookie2.CookieHolder;
import app.cookie2.CookieSettings;
import events.EventBus;
import app.auth.interceptor.ProxyNgaInterceptor;
import locale.LocaleProvider;
import app.bridge.StorageSession;

public final class ApiInterceptorFactory implements Factory<ProxyNgaInterceptor> {
  private final NetworkModule2 module;

  /**
   * Supplies the ServiceApi that the module receives as its networkApi argument.
   */
  private final Provider<ServiceApi> sessionProvider;

  /**
   * Supplies the CookieSettings passed as the module's cookieSettings argument.
   */
  private final Provider<CookieSettings> deviceProvider;

  private final Provider<SecurityManager> securityManagerProvider;

  /**
   * Supplies the StorageSession object itself for the module's storageSession parameter.
   */
  private final Provider<StorageSession> tokenProvider;

  /**
   * Supplies the EventBus that the module receives as its appInfo argument.
   */
  private final Provider<EventBus> appInfoProvider;

  private final Provider<LocaleProvider> envProvider;

  private final Provider<IKeyValueStore> storeProvider;

  /**
   * Boxed flag for the module's primitive isDemoApp parameter; the value is unboxed when passed
   * on, so a null from this provider throws NullPointerException before the module method runs.
   */
  private final Provider<Boolean> demoFlagProvider;

  private final Provider<HttpClientProvider> networkProvider;

  /**
   * Supplies the CookieHolder passed last, as the module's holder argument.
   */
  private final Provider<CookieHolder> configProvider;

  public ApiInterceptorFactory(NetworkModule2 module,
      Provider<ServiceApi> sessionProvider,
      Provider<CookieSettings> deviceProvider, Provider<SecurityManager> securityManagerProvider,
      Provider<StorageSession> tokenProvider, Provider<EventBus> appInfoProvider, Provider<LocaleProvider> envProvider, Provider<IKeyValueStore> storeProvider, Provider<Boolean> demoFlagProvider, Provider<HttpClientProvider> networkProvider, Provider<CookieHolder> configProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.deviceProvider = deviceProvider;
    this.securityManagerProvider = securityManagerProvider;
    this.tokenProvider = tokenProvider;
    this.appInfoProvider = appInfoProvider;
    this.envProvider = envProvider;
    this.storeProvider = storeProvider;
    this.demoFlagProvider = demoFlagProvider;
    this.networkProvider = networkProvider;
    this.configProvider = configProvider;
  }

  public static ApiInterceptorFactory create(NetworkModule2 module,
      Provider<ServiceApi> sessionProvider,
      Provider<CookieSettings> deviceProvider, Provider<SecurityManager> securityManagerProvider,
      Provider<StorageSession> tokenProvider, Provider<EventBus> appInfoProvider, Provider<LocaleProvider> envProvider, Provider<IKeyValueStore> storeProvider, Provider<Boolean> demoFlagProvider, Provider<HttpClientProvider> networkProvider, Provider<CookieHolder> configProvider) {
    return new ApiInterceptorFactory(module, sessionProvider, deviceProvider, securityManagerProvider, tokenProvider, appInfoProvider, envProvider, storeProvider, demoFlagProvider, networkProvider, configProvider);
  }

  public static ProxyNgaInterceptor proxyProvideApiInterceptor(NetworkModule2 instance,
      ServiceApi networkApi,
      CookieSettings cookieSettings, SecurityManager securityManager, StorageSession storageSession,
      EventBus appInfo, LocaleProvider localeProvider, IKeyValueStore iKeyValueStore, boolean isDemoApp, HttpClientProvider httpNetworkProvider, CookieHolder holder) {
    return Preconditions.checkNotNull(instance.provideApiInterceptor(networkApi, cookieSettings, securityManager, storageSession, appInfo, localeProvider, iKeyValueStore, isDemoApp, httpNetworkProvider, holder), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ProxyNgaInterceptor get() {
    // Calls all ten providers on every invocation, left to right; an exception from any of them
    // propagates and the module method is never reached.
    return proxyProvideApiInterceptor(module, sessionProvider.get(), deviceProvider.get(), securityManagerProvider.get(), tokenProvider.get(), appInfoProvider.get(), envProvider.get(), storeProvider.get(), demoFlagProvider.get(), networkProvider.get(), configProvider.get());
  }
}
