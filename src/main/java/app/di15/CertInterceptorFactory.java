/*
 * Supplies the PassThroughInterceptor built by NetworkModule2.provideCertInterceptor from six
 * dependencies. get() resolves each provider once per call and passes the values through
 * proxyProvideCertInterceptor, which calls the module and null-checks the result with
 * Preconditions.checkNotNull. Nothing is cached here, so each get() produces a new interceptor.
 */
package app.di15;

import com.renvetro.mobile.framework.security.base.SecurityManager;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;

import javax.inject.Provider;

import app.di8.Factory;
import app.di8.Preconditions;
import app.cookie2.CookieHolder;
import app.cookie2.CookieSettings;
import app.auth.interceptor.PassThroughInterceptor;
import locale.LocaleProvider;
import app.bridge.StorageSession;

public final class CertInterceptorFactory implements Factory<PassThroughInterceptor> {
  private final NetworkModule2 module;

  /**
   * Supplies the CookieSettings for the module's first parameter.
   */
  private final Provider<CookieSettings> deviceProvider;

  private final Provider<SecurityManager> securityManagerProvider;

  /**
   * Supplies the StorageSession object passed as the module's storageSession argument.
   */
  private final Provider<StorageSession> tokenProvider;

  /**
   * Supplies the LocaleProvider passed as the module's localeProvider argument.
   */
  private final Provider<LocaleProvider> envProvider;

  private final Provider<IKeyValueStore> storeProvider;

  /**
   * Supplies the CookieHolder, the module's last parameter.
   */
  private final Provider<CookieHolder> configProvider;

  public CertInterceptorFactory(NetworkModule2 module, Provider<CookieSettings> deviceProvider,
      Provider<SecurityManager> securityManagerProvider, Provider<StorageSession> tokenProvider,
      Provider<LocaleProvider> envProvider, Provider<IKeyValueStore> storeProvider,
      Provider<CookieHolder> configProvider) {
    this.module = module;
    this.deviceProvider = deviceProvider;
    this.securityManagerProvider = securityManagerProvider;
    this.tokenProvider = tokenProvider;
    this.envProvider = envProvider;
    this.storeProvider = storeProvider;
    this.configProvider = configProvider;
  }

  public static CertInterceptorFactory create(NetworkModule2 module,
      Provider<CookieSettings> deviceProvider, Provider<SecurityManager> securityManagerProvider,
      Provider<StorageSession> tokenProvider, Provider<LocaleProvider> envProvider,
      Provider<IKeyValueStore> storeProvider, Provider<CookieHolder> configProvider) {
    return new CertInterceptorFactory(module, deviceProvider, securityManagerProvider, tokenProvider, envProvider, storeProvider, configProvider);
  }

  /**
   * Lets code that already holds resolved instances build the interceptor without providers; the
   * arguments follow provideCertInterceptor's order.
   */
  public static PassThroughInterceptor proxyProvideCertInterceptor(NetworkModule2 instance,
      CookieSettings cookieSettings, SecurityManager securityManager, StorageSession storageSession,
      LocaleProvider localeProvider, IKeyValueStore iKeyValueStore, CookieHolder cookieHolder) {
    return Preconditions.checkNotNull(instance.provideCertInterceptor(cookieSettings, securityManager, storageSession, localeProvider, iKeyValueStore, cookieHolder), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PassThroughInterceptor get() {
    // Any exception thrown by one of the six providers stops the call before the module method
    // runs.
    return proxyProvideCertInterceptor(module, deviceProvider.get(), securityManagerProvider.get(), tokenProvider.get(), envProvider.get(), storeProvider.get(), configProvider.get());
  }
}
