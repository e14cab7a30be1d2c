/*
 * Supplies an OkHttpClient by resolving an HttpLoggingInterceptor and an EncryptionInterceptor and
 * passing both to NetworkModule2.provideGmClient. The result is then checked with
 * Preconditions.checkNotNull.
 */
package app.di15;

import javax.inject.Provider;

import app.auth.interceptor.EncryptionInterceptor;
import app.di8.Factory;
import app.di8.Preconditions;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule2 module;

  private final Provider<HttpLoggingInterceptor> loggingInterceptor;

  /**
   * Despite the name, this yields the EncryptionInterceptor the client is built with, the same
   * type ContentServiceFactory produces.
   */
  private final Provider<EncryptionInterceptor> serviceProvider;

  public OkHttpClientFactory(NetworkModule2 module,
      Provider<HttpLoggingInterceptor> loggingInterceptor,
      Provider<EncryptionInterceptor> serviceProvider) {
    this.module = module;
    this.loggingInterceptor = loggingInterceptor;
    this.serviceProvider = serviceProvider;
  }

  public static OkHttpClientFactory create(NetworkModule2 module,
      Provider<HttpLoggingInterceptor> loggingInterceptor,
      Provider<EncryptionInterceptor> serviceProvider) {
    return new OkHttpClientFactory(module, loggingInterceptor, serviceProvider);
  }

  public static OkHttpClient provideGmClient(NetworkModule2 instance,
      HttpLoggingInterceptor loggingInterceptor, EncryptionInterceptor serviceProvider) {
    // The static form takes resolved interceptors. How they are ordered on the client is decided
    // inside the module method.
    return Preconditions.checkNotNull(instance.provideGmClient(loggingInterceptor, serviceProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public OkHttpClient get() {
    return provideGmClient(module, loggingInterceptor.get(), serviceProvider.get());
  }
}
