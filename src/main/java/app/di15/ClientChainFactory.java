/*
 * Produces a ContentServiceClient by resolving a logging interceptor, a ResponseCheckInterceptor
 * and a CertPinnerBuilder, and passing them in that order to the module's provideCertRepository.
 * get() resolves the providers on every call and keeps nothing between calls, while the static
 * provideClient makes the same module call for values that are already resolved.
 */
package app.di15;

import static app.di8.Preconditions.checkNotNull;

import javax.inject.Provider;

import app.auth.interceptor.ResponseCheckInterceptor;
import app.di8.Factory;
import okhttp3.logging.HttpLoggingInterceptor;

public final class ClientChainFactory implements Factory<ContentServiceClient> {
  private final NetworkModule2 module;

  private final Provider<HttpLoggingInterceptor> interceptorProvider;

  /**
   * Supplies the ResponseCheckInterceptor, the middle argument of provideCertRepository.
   */
  private final Provider<ResponseCheckInterceptor> firstProvider;

  /**
   * Supplies the CertPinnerBuilder, the last argument of provideCertRepository.
   */
  private final Provider<CertPinnerBuilder> secondProvider;

  public ClientChainFactory(
      NetworkModule2 module,
      Provider<HttpLoggingInterceptor> interceptorProvider,
      Provider<ResponseCheckInterceptor> firstProvider,
      Provider<CertPinnerBuilder> secondProvider) {
    this.module = module;
    this.interceptorProvider = interceptorProvider;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public static ClientChainFactory create(
      NetworkModule2 module,
      Provider<HttpLoggingInterceptor> interceptorProvider,
      Provider<ResponseCheckInterceptor> firstProvider,
      Provider<CertPinnerBuilder> secondProvider) {
    return new ClientChainFactory(module, interceptorProvider, firstProvider, secondProvider);
  }

  public static ContentServiceClient provideClient(
      NetworkModule2 instance,
      HttpLoggingInterceptor interceptor,
      ResponseCheckInterceptor pinnerBuilder,
      CertPinnerBuilder interceptorBuilder) {
    return checkNotNull(
        instance.provideCertRepository(interceptor, pinnerBuilder, interceptorBuilder),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ContentServiceClient get() {
    // Each call asks all three providers again, left to right, and then calls the module.
    return provideClient(
        module, interceptorProvider.get(), firstProvider.get(), secondProvider.get());
  }
}
