/*
 * Assembles an OkHttpClient via the module's provideDrupalClient from an HttpLoggingInterceptor
 * and a ResponseCheckInterceptor. SessionFactory in this package is one producer of that
 * ResponseCheckInterceptor type. get() resolves the logger first, then the check interceptor, and
 * keeps no client between calls.
 */
package app.di15;

import static app.di8.Preconditions.checkNotNull;

import javax.inject.Provider;

import app.auth.interceptor.ResponseCheckInterceptor;
import app.di8.Factory;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class SecureClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule2 module;

  private final Provider<HttpLoggingInterceptor> interceptorProvider;

  /**
   * Supplies the ResponseCheckInterceptor given as the second argument of provideDrupalClient.
   */
  private final Provider<ResponseCheckInterceptor> certProvider;

  public SecureClientFactory(
      NetworkModule2 module,
      Provider<HttpLoggingInterceptor> interceptorProvider,
      Provider<ResponseCheckInterceptor> certProvider) {
    this.module = module;
    this.interceptorProvider = interceptorProvider;
    this.certProvider = certProvider;
  }

  public static SecureClientFactory create(
      NetworkModule2 module,
      Provider<HttpLoggingInterceptor> interceptorProvider,
      Provider<ResponseCheckInterceptor> certProvider) {
    return new SecureClientFactory(module, interceptorProvider, certProvider);
  }

  public static OkHttpClient provideSecureClient(
      NetworkModule2 instance,
      HttpLoggingInterceptor loggingInterceptor,
      ResponseCheckInterceptor pinnerBuilder) {
    return checkNotNull(instance.provideDrupalClient(loggingInterceptor, pinnerBuilder),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public OkHttpClient get() {
    // Both providers are asked on every call, so a fresh pair of inputs reaches the module each
    // time unless those providers reuse instances.
    return provideSecureClient(module, interceptorProvider.get(), certProvider.get());
  }
}
