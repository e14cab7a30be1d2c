/*
 * Builds a DrupalServiceClient on request by pulling a CertConfig, an HttpLoggingInterceptor, a
 * ResponseCheckInterceptor, a base URL string and a CertPinnerBuilder from their providers and
 * passing them, with the held NetworkModule2, to provideDrupalRepository. The static
 * provideCertPinnedClient makes that module call for callers that already hold the five values,
 * and get() is that same call fed from the providers. No result is stored, so every get() resolves
 * all five providers and calls the module again.
 */
package app.di15;

import static app.di8.Preconditions.checkNotNull;

import com.renvetro.mobile.framework.security.certs.models.CertConfig;

import javax.inject.Provider;

import app.auth.interceptor.ResponseCheckInterceptor;
import app.di8.Factory;
import okhttp3.logging.HttpLoggingInterceptor;

public final class CertPinnedClientFactory implements Factory<DrupalServiceClient> {
  private final NetworkModule2 module;

  private final Provider<CertConfig> certConfigProvider;

  private final Provider<HttpLoggingInterceptor> interceptorProvider;

  /**
   * Supplies the ResponseCheckInterceptor that becomes the third argument of
   * provideDrupalRepository.
   */
  private final Provider<ResponseCheckInterceptor> certProvider;

  private final Provider<String> baseUrlProvider;

  private final Provider<CertPinnerBuilder> handlerProvider;

  public CertPinnedClientFactory(
      NetworkModule2 module,
      Provider<CertConfig> certConfigProvider,
      Provider<HttpLoggingInterceptor> interceptorProvider,
      Provider<ResponseCheckInterceptor> certProvider,
      Provider<String> baseUrlProvider,
      Provider<CertPinnerBuilder> handlerProvider) {
    this.module = module;
    this.certConfigProvider = certConfigProvider;
    this.interceptorProvider = interceptorProvider;
    this.certProvider = certProvider;
    this.baseUrlProvider = baseUrlProvider;
    this.handlerProvider = handlerProvider;
  }

  public static CertPinnedClientFactory create(
      NetworkModule2 module,
      Provider<CertConfig> certConfigProvider,
      Provider<HttpLoggingInterceptor> interceptorProvider,
      Provider<ResponseCheckInterceptor> certProvider,
      Provider<String> baseUrlProvider,
      Provider<CertPinnerBuilder> handlerProvider) {
    return new CertPinnedClientFactory(
        module,
        certConfigProvider,
        interceptorProvider,
        certProvider,
        baseUrlProvider,
        handlerProvider);
  }

  public static DrupalServiceClient provideCertPinnedClient(
      NetworkModule2 instance,
      CertConfig config,
      HttpLoggingInterceptor loggingInterceptor,
      ResponseCheckInterceptor pinnerBuilder,
      String baseUrl,
      CertPinnerBuilder handler) {
    // The module's return value is passed through checkNotNull along with a message about
    // non-@Nullable providers, and whatever that check returns is the result.
    return checkNotNull(
        instance.provideDrupalRepository(
            config,
            loggingInterceptor,
            pinnerBuilder,
            baseUrl,
            handler),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public DrupalServiceClient get() {
    // Java evaluates arguments left to right, so the providers are asked in constructor order,
    // config first and handler last, before the module method runs; a provider that throws stops
    // the later ones from being asked.
    return provideCertPinnedClient(
        module,
        certConfigProvider.get(),
        interceptorProvider.get(),
        certProvider.get(),
        baseUrlProvider.get(),
        handlerProvider.get());
  }
}
