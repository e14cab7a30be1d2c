/*
 * Produces the authenticated OkHttpClient by handing a NonPersistentCookieJar and a
 * CsrfTokenInterceptor to NetworkModule.provideAuthOkHttpClient. A null result is passed through
 * Preconditions.checkNotNull. Each get() resolves both providers and calls the module again, since
 * this class keeps no instance.
 */
package di.factory;

import app.cookie.NonPersistentCookieJar;
import app.di.factories.CsrfTokenInterceptor;
import app.di8.Factory;
import app.di8.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;
  /**
   * By type, configProvider supplies the cookie jar and cacheProvider the CSRF interceptor.
   */
  private final Provider<NonPersistentCookieJar> configProvider;
  private final Provider<CsrfTokenInterceptor> cacheProvider;

  public OkHttpClientFactory(NetworkModule networkModule, Provider<NonPersistentCookieJar> configProvider, Provider<CsrfTokenInterceptor> cacheProvider) {
    this.module = networkModule;
    this.configProvider = configProvider;
    this.cacheProvider = cacheProvider;
  }

  public static OkHttpClientFactory create(NetworkModule networkModule, Provider<NonPersistentCookieJar> configProvider, Provider<CsrfTokenInterceptor> cacheProvider) {
    return new OkHttpClientFactory(networkModule, configProvider, cacheProvider);
  }

  public static OkHttpClient provideOkHttpClient(NetworkModule instance, NonPersistentCookieJar config, CsrfTokenInterceptor cache) {
    return Preconditions.checkNotNull(instance.provideAuthOkHttpClient(config, cache), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(module, this.configProvider.get(), this.cacheProvider.get());
  }
}
