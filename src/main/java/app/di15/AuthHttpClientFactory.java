/*
 * Builds an OkHttpClient through NetworkModule2.provideLogClient from an HttpLoggingInterceptor
 * and a ResponseInterceptor, each drawn from its own provider. get() fetches both values fresh on
 * each call and routes them through the static provideChecked, which callers that already hold the
 * arguments can also use directly.
 */
package app.di15;

import app.auth.interceptor.ResponseInterceptor;
import dagger.internal.Factory;
import app.di8.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class AuthHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule2 module;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  /**
   * This provider yields the ResponseInterceptor that becomes the second argument of
   * provideLogClient, where provideChecked calls it tokenInterceptor.
   */
  private final Provider<ResponseInterceptor> tokenProvider;

  public AuthHttpClientFactory(
      NetworkModule2 module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<ResponseInterceptor> tokenProvider) {
    this.module = module;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.tokenProvider = tokenProvider;
  }

  @Override
  public OkHttpClient get() {
    OkHttpClient out =
        provideChecked(module, loggingInterceptorProvider.get(), tokenProvider.get());
    return out;
  }

  public static AuthHttpClientFactory create(
      NetworkModule2 module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<ResponseInterceptor> tokenProvider) {
    return new AuthHttpClientFactory(module, loggingInterceptorProvider, tokenProvider);
  }

  public static OkHttpClient provideChecked(
      NetworkModule2 instance,
      HttpLoggingInterceptor httpLoggingInterceptor,
      ResponseInterceptor tokenInterceptor) {
    // The module's return value is checked against null, with the @Provides message, before it
    // goes back to the caller.
    return Preconditions.checkNotNull(
        instance.provideLogClient(httpLoggingInterceptor, tokenInterceptor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
