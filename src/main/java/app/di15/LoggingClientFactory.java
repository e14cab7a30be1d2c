/*
 * Creates an OkHttpClient through the module's provideCertClient, combining an
 * HttpLoggingInterceptor with a PassThroughInterceptor. get() resolves both providers, logger
 * first, then passes them to the static provideClient, which can also be called directly with
 * resolved values. Nothing is cached here, so each get() reaches the module again.
 */
package app.di15;

import static app.di8.Preconditions.checkNotNull;

import javax.inject.Provider;

import app.auth.interceptor.PassThroughInterceptor;
import app.di8.Factory;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class LoggingClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule2 module;

  private final Provider<HttpLoggingInterceptor> interceptorProvider;

  /**
   * Supplies the PassThroughInterceptor given as the second argument of provideCertClient.
   */
  private final Provider<PassThroughInterceptor> clientProvider;

  public LoggingClientFactory(
      NetworkModule2 module,
      Provider<HttpLoggingInterceptor> interceptorProvider,
      Provider<PassThroughInterceptor> clientProvider) {
    this.module = module;
    this.interceptorProvider = interceptorProvider;
    this.clientProvider = clientProvider;
  }

  public static LoggingClientFactory create(
      NetworkModule2 module,
      Provider<HttpLoggingInterceptor> interceptorProvider,
      Provider<PassThroughInterceptor> clientProvider) {
    return new LoggingClientFactory(module, interceptorProvider, clientProvider);
  }

  public static OkHttpClient provideClient(
      NetworkModule2 instance,
      HttpLoggingInterceptor interceptor,
      PassThroughInterceptor pinnerBuilder) {
    // The result is whatever checkNotNull returns for the module's client; this class adds no
    // interceptors of its own.
    return checkNotNull(
        instance.provideCertClient(interceptor, pinnerBuilder),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public OkHttpClient get() {
    return provideClient(module, interceptorProvider.get(), clientProvider.get());
  }
}
