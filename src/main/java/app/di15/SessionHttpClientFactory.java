/*
 * Creates an OkHttpClient via NetworkModule2.provideNgaClient from a logging interceptor and a
 * ProxyNgaInterceptor2. TransactionServiceFactory in this package produces that interceptor type
 * from ten module arguments. get() reads both providers and passes the values through
 * provideChecked, which checks the module's result against null.
 */
package app.di15;

import app.auth.interceptor.ProxyNgaInterceptor2;
import dagger.internal.Factory;
import app.di8.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class SessionHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule2 module;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  /**
   * Provides the ProxyNgaInterceptor2 that is passed second to provideNgaClient, where it is named
   * sessionInterceptor.
   */
  private final Provider<ProxyNgaInterceptor2> sessionServiceProvider;

  public SessionHttpClientFactory(
      NetworkModule2 module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<ProxyNgaInterceptor2> sessionServiceProvider) {
    this.module = module;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.sessionServiceProvider = sessionServiceProvider;
  }

  @Override
  public OkHttpClient get() {
    // The logging interceptor is requested first, then the session interceptor, and nothing is
    // cached between calls.
    OkHttpClient out =
        provideChecked(
            module, loggingInterceptorProvider.get(), sessionServiceProvider.get());

    return out;
  }

  public static SessionHttpClientFactory create(
      NetworkModule2 module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<ProxyNgaInterceptor2> sessionServiceProvider) {
    return new SessionHttpClientFactory(
        module, loggingInterceptorProvider, sessionServiceProvider);
  }

  public static OkHttpClient provideChecked(
      NetworkModule2 instance,
      HttpLoggingInterceptor httpLoggingInterceptor,
      ProxyNgaInterceptor2 sessionInterceptor) {
    return Preconditions.checkNotNull(
        instance.provideNgaClient(httpLoggingInterceptor, sessionInterceptor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
