/*
 * Creates an OkHttpClient by passing an HttpLoggingInterceptor and an AuthCookieInterceptor to
 * NetworkModule2.provideOpenApiGenericClient. ServiceFactory in this package is a Factory of that
 * same AuthCookieInterceptor type. get() pulls both values and forwards them through
 * provideChecked.
 */
package app.di15;

import app.auth.interceptor.AuthCookieInterceptor;
import dagger.internal.Factory;
import app.di8.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class CertHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule2 module;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private final Provider<AuthCookieInterceptor> serviceProvider;

  public CertHttpClientFactory(
      NetworkModule2 module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<AuthCookieInterceptor> serviceProvider) {
    this.module = module;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public OkHttpClient get() {
    OkHttpClient out =
        provideChecked(module, loggingInterceptorProvider.get(), serviceProvider.get());
    return out;
  }

  public static CertHttpClientFactory create(
      NetworkModule2 module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<AuthCookieInterceptor> serviceProvider) {
    return new CertHttpClientFactory(module, loggingInterceptorProvider, serviceProvider);
  }

  public static OkHttpClient provideChecked(
      NetworkModule2 instance,
      HttpLoggingInterceptor httpLoggingInterceptor,
      AuthCookieInterceptor mAuthCookieInterceptor) {
    // Only the client returned by the module is checked against null, with the @Provides message.
    // The interceptor arguments themselves are passed on unchecked.
    return Preconditions.checkNotNull(
        instance.provideOpenApiGenericClient(httpLoggingInterceptor, mAuthCookieInterceptor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
