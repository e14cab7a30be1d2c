/*
 * Yields an HttpClientProvider from NetworkModule2.provideNetworkService, combining a logging
 * interceptor, a CertConfig, a base URL string and a CertPinnerBuilder. The builder is the type
 * CertStoreFactory produces. The resulting HttpClientProvider is the type that
 * SecureServiceFactory and TransactionServiceFactory request through their network providers.
 * get() reads the four providers in declaration order and forwards the values through
 * provideChecked.
 */
package app.di15;

import dagger.internal.Factory;
import app.di8.Preconditions;
import com.renvetro.mobile.framework.security.certs.models.CertConfig;
import javax.inject.Provider;
import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkClientFactory
    implements Factory<com.renvetro.mobile.framework.network.base.HttpClientProvider> {
  private final NetworkModule2 module;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  /**
   * Passed second to provideNetworkService. CertStoreFactory also takes a provider of CertConfig.
   */
  private final Provider<CertConfig> certConfigProvider;

  private final Provider<String> baseUrlProvider;

  private final Provider<CertPinnerBuilder> certStoreProvider;

  public NetworkClientFactory(
      NetworkModule2 module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<CertConfig> certConfigProvider,
      Provider<String> baseUrlProvider,
      Provider<CertPinnerBuilder> certStoreProvider) {
    this.module = module;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.certConfigProvider = certConfigProvider;
    this.baseUrlProvider = baseUrlProvider;
    this.certStoreProvider = certStoreProvider;
  }

  @Override
  public com.renvetro.mobile.framework.network.base.HttpClientProvider get() {
    // Each call asks every provider again and calls the module again, so this class does not share
    // one HttpClientProvider across calls.
    com.renvetro.mobile.framework.network.base.HttpClientProvider out = provideChecked(
        module,
        loggingInterceptorProvider.get(),
        certConfigProvider.get(),
        baseUrlProvider.get(),
        certStoreProvider.get());

    return out;
  }

  public static NetworkClientFactory create(
      NetworkModule2 module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<CertConfig> certConfigProvider,
      Provider<String> baseUrlProvider,
      Provider<CertPinnerBuilder> certStoreProvider) {
    return new NetworkClientFactory(
        module, loggingInterceptorProvider, certConfigProvider, baseUrlProvider, certStoreProvider);
  }

  public static com.renvetro.mobile.framework.network.base.HttpClientProvider provideChecked(
      NetworkModule2 instance,
      HttpLoggingInterceptor loggingInterceptor,
      CertConfig certConfig,
      String baseUrl,
      CertPinnerBuilder certStore) {
    return Preconditions.checkNotNull(
        instance.provideNetworkService(loggingInterceptor, certConfig, baseUrl, certStore),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
