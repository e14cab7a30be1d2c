/*
 * Supplies a retrofit2.Retrofit to the dependency graph by reading an OkHttpClient and a base URL
 * string from its two providers and handing them to NetworkModule2.provideLogRetrofit. The
 * constructor and create() only store the module and the providers, and the Retrofit is built when
 * get() runs.
 */
package app.di15;

import dagger.internal.Factory;
import app.di8.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class ApiRetrofitFactory implements Factory<retrofit2.Retrofit> {
  private final NetworkModule2 module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<String> baseUrlProvider;

  public ApiRetrofitFactory(
      NetworkModule2 module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<String> baseUrlProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public retrofit2.Retrofit get() {
    // Both providers are queried on every call, client first and then URL. Nothing is cached in
    // this class, so each get() builds through the module again.
    retrofit2.Retrofit out =
        provideChecked(module, okHttpClientProvider.get(), baseUrlProvider.get());
    return out;
  }

  public static ApiRetrofitFactory create(
      NetworkModule2 module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<String> baseUrlProvider) {
    return new ApiRetrofitFactory(module, okHttpClientProvider, baseUrlProvider);
  }

  public static retrofit2.Retrofit provideChecked(
      NetworkModule2 instance, OkHttpClient client, String baseUrl) {
    return Preconditions.checkNotNull(
        instance.provideLogRetrofit(client, baseUrl),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
