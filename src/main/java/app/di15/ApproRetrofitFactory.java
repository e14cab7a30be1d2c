/*
 * Supplies the Retrofit built by NetworkModule2.provideApproRetrofit. get() gathers a URL string,
 * an AuthHeaderInterceptor and a logging interceptor from three providers, and
 * proxyProvideApproRetrofit forwards them in that order to the module and null-checks what comes
 * back.
 */
package app.di15;

import javax.inject.Provider;

import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;

import app.di8.Factory;
import app.di8.Preconditions;
import session3.AuthHeaderInterceptor;

public final class ApproRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule2 module;

  private final Provider<String> urlProvider;

  private final Provider<AuthHeaderInterceptor> approInterceptorProvider;

  private final Provider<HttpLoggingInterceptor> loggerProvider;

  public ApproRetrofitFactory(NetworkModule2 module, Provider<String> urlProvider,
      Provider<AuthHeaderInterceptor> approInterceptorProvider,
      Provider<HttpLoggingInterceptor> loggerProvider) {
    this.module = module;
    this.urlProvider = urlProvider;
    this.approInterceptorProvider = approInterceptorProvider;
    this.loggerProvider = loggerProvider;
  }

  public static ApproRetrofitFactory create(NetworkModule2 module, Provider<String> urlProvider,
      Provider<AuthHeaderInterceptor> approInterceptorProvider,
      Provider<HttpLoggingInterceptor> loggerProvider) {
    return new ApproRetrofitFactory(module, urlProvider, approInterceptorProvider, loggerProvider);
  }

  public static Retrofit proxyProvideApproRetrofit(NetworkModule2 instance, String url,
      AuthHeaderInterceptor authHeaderInterceptor, HttpLoggingInterceptor serviceEndpointLogger) {
    return Preconditions.checkNotNull(instance.provideApproRetrofit(url, authHeaderInterceptor, serviceEndpointLogger), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each call yields a fresh Retrofit and, inside the module method, a fresh OkHttpClient with its
   * own connection pool, so the result shares no client state with other calls or with the named
   * clients in NetworkModule2.
   */
  @Override
  public Retrofit get() {
    return proxyProvideApproRetrofit(module, urlProvider.get(), approInterceptorProvider.get(), loggerProvider.get());
  }
}
