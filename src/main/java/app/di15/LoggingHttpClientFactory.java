/*
 * Builds an OkHttpClient via NetworkModule2.provideInitClient from an HttpLoggingInterceptor and a
 * HeaderInterceptor. HeaderInterceptor is the type ConfigServiceFactory in this package produces.
 * get() fetches both values and passes them through provideChecked.
 */
package app.di15;

import app.auth.interceptor.HeaderInterceptor;
import dagger.internal.Factory;
import app.di8.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class LoggingHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule2 module;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private final Provider<HeaderInterceptor> serviceProvider;

  public LoggingHttpClientFactory(
      NetworkModule2 module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<HeaderInterceptor> serviceProvider) {
    this.module = module;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public OkHttpClient get() {
    // Both values are fetched fresh on each call, and this class never caches the client.
    OkHttpClient out =
        provideChecked(module, loggingInterceptorProvider.get(), serviceProvider.get());
    return out;
  }

  public static LoggingHttpClientFactory create(
      NetworkModule2 module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<HeaderInterceptor> serviceProvider) {
    return new LoggingHttpClientFactory(module, loggingInterceptorProvider, serviceProvider);
  }

  public static OkHttpClient provideChecked(
      NetworkModule2 instance,
      HttpLoggingInterceptor httpLoggingInterceptor,
      HeaderInterceptor mHeaderInterceptor) {
    // The client returned by the module is checked against null with the @Provides message before
    // it is returned.
    return Preconditions.checkNotNull(
        instance.provideInitClient(httpLoggingInterceptor, mHeaderInterceptor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
