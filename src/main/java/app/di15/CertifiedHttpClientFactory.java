/*
 * Builds an OkHttpClient through NetworkModule2.provideShiftCertClient from three interceptors:
 * logging, ClientDetailsInterceptor and HostOverrideInterceptor. get() pulls all three from their
 * providers in that order and forwards them to provideChecked, which checks the module's result
 * against null.
 */
package app.di15;

import app.auth.interceptor.ClientDetailsInterceptor;
import app.di.factories.HostOverrideInterceptor;
import dagger.internal.Factory;
import app.di8.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class CertifiedHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule2 module;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  /**
   * Carries the ClientDetailsInterceptor, which is passed as the second argument and is named
   * tokenInterceptor in provideChecked.
   */
  private final Provider<ClientDetailsInterceptor> tokenServiceProvider;

  /**
   * Carries the HostOverrideInterceptor, passed last and named certStore. The field and parameter
   * names here do not match their types, so wiring must follow the types and positions.
   */
  private final Provider<HostOverrideInterceptor> certStoreProvider;

  public CertifiedHttpClientFactory(
      NetworkModule2 module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<ClientDetailsInterceptor> tokenServiceProvider,
      Provider<HostOverrideInterceptor> certStoreProvider) {
    this.module = module;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.tokenServiceProvider = tokenServiceProvider;
    this.certStoreProvider = certStoreProvider;
  }

  @Override
  public OkHttpClient get() {
    OkHttpClient out =
        provideChecked(
            module,
            loggingInterceptorProvider.get(),
            tokenServiceProvider.get(),
            certStoreProvider.get());

    return out;
  }

  public static CertifiedHttpClientFactory create(
      NetworkModule2 module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<ClientDetailsInterceptor> tokenServiceProvider,
      Provider<HostOverrideInterceptor> certStoreProvider) {
    return new CertifiedHttpClientFactory(
        module, loggingInterceptorProvider, tokenServiceProvider, certStoreProvider);
  }

  /**
   * Parameter positions match the constructor's provider order, since get() maps each field to one
   * position here.
   */
  public static OkHttpClient provideChecked(
      NetworkModule2 instance,
      HttpLoggingInterceptor loggingInterceptor,
      ClientDetailsInterceptor tokenInterceptor,
      HostOverrideInterceptor certStore) {
    return Preconditions.checkNotNull(
        instance.provideShiftCertClient(loggingInterceptor, tokenInterceptor, certStore),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
