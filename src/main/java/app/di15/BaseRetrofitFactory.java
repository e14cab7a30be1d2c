/*
 * Produces a retrofit2.Retrofit via NetworkModule2.provideOpenApiGenericRetrofit, taking a base
 * URL string and an OkHttpClient from two providers. Unlike the other Retrofit factories in this
 * package, the URL comes before the client in the constructor, in create() and in provideChecked,
 * so callers must keep that order.
 */
package app.di15;

import dagger.internal.Factory;
import app.di8.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class BaseRetrofitFactory implements Factory<retrofit2.Retrofit> {
  private final NetworkModule2 module;

  private final Provider<String> baseUrlProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public BaseRetrofitFactory(
      NetworkModule2 module,
      Provider<String> baseUrlProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.baseUrlProvider = baseUrlProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public retrofit2.Retrofit get() {
    // Java evaluates arguments left to right, so on every get() the URL provider is asked before
    // the client provider.
    retrofit2.Retrofit out =
        provideChecked(module, baseUrlProvider.get(), okHttpClientProvider.get());
    return out;
  }

  public static BaseRetrofitFactory create(
      NetworkModule2 module,
      Provider<String> baseUrlProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new BaseRetrofitFactory(module, baseUrlProvider, okHttpClientProvider);
  }

  public static retrofit2.Retrofit provideChecked(
      NetworkModule2 instance, String _baseUrl, OkHttpClient _okHttpClient) {
    return Preconditions.checkNotNull(
        instance.provideOpenApiGenericRetrofit(_baseUrl, _okHttpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
