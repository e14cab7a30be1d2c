/*
 * Supplies a retrofit2.Retrofit from NetworkModule2.provideInitRetrofit, given an OkHttpClient and
 * a base URL string from two providers. Its shape matches ApiRetrofitFactory and
 * SecureRetrofitFactory; only the module method it calls differs.
 */
package app.di15;

import dagger.internal.Factory;
import app.di8.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class RetrofitFactory implements Factory<retrofit2.Retrofit> {
  private final NetworkModule2 module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<String> baseUrlProvider;

  public RetrofitFactory(
      NetworkModule2 module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<String> baseUrlProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public retrofit2.Retrofit get() {
    // The client provider is read before the URL provider, and each get() builds through the
    // module anew.
    retrofit2.Retrofit out =
        provideChecked(module, okHttpClientProvider.get(), baseUrlProvider.get());

    return out;
  }

  /**
   * These parameters hold providers even though they are named okHttpClient and baseUrl, and they
   * are stored unchanged.
   */
  public static RetrofitFactory create(
      NetworkModule2 module,
      Provider<OkHttpClient> okHttpClient,
      Provider<String> baseUrl) {
    return new RetrofitFactory(module, okHttpClient, baseUrl);
  }

  public static retrofit2.Retrofit provideChecked(
      NetworkModule2 instance, OkHttpClient _okHttpClient, String baseurl) {
    return Preconditions.checkNotNull(
        instance.provideInitRetrofit(_okHttpClient, baseurl),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
