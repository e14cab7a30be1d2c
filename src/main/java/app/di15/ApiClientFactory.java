/*
 * Supplies the OkHttpClient built by NetworkModule2.provideApiClient. get() pulls a logging
 * interceptor and a ProxyNgaInterceptor from their providers, hands both to the module through
 * proxyProvideApiClient, and null-checks the result with Preconditions.checkNotNull. The static
 * method lets a caller that already holds both interceptors build the client without going through
 * providers.
 */
package app.di15;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import app.di8.Factory;
import app.di8.Preconditions;
import app.auth.interceptor.ProxyNgaInterceptor;

public final class ApiClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule2 module;

  private final Provider<HttpLoggingInterceptor> interceptorProvider;

  private final Provider<ProxyNgaInterceptor> apiInterceptorProvider;

  public ApiClientFactory(NetworkModule2 module, Provider<HttpLoggingInterceptor> interceptorProvider,
      Provider<ProxyNgaInterceptor> apiInterceptorProvider) {
    this.module = module;
    this.interceptorProvider = interceptorProvider;
    this.apiInterceptorProvider = apiInterceptorProvider;
  }

  public static ApiClientFactory create(NetworkModule2 module,
      Provider<HttpLoggingInterceptor> interceptorProvider,
      Provider<ProxyNgaInterceptor> apiInterceptorProvider) {
    return new ApiClientFactory(module, interceptorProvider, apiInterceptorProvider);
  }

  public static OkHttpClient proxyProvideApiClient(NetworkModule2 instance,
      HttpLoggingInterceptor bodyLoggingInterceptor, ProxyNgaInterceptor interceptor) {
    return Preconditions.checkNotNull(instance.provideApiClient(bodyLoggingInterceptor, interceptor), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Keeps no cached client: each call asks both providers again and runs provideApiClient, which
   * creates a new OkHttpClient every time it is invoked.
   */
  @Override
  public OkHttpClient get() {
    return proxyProvideApiClient(module, interceptorProvider.get(), apiInterceptorProvider.get());
  }
}
