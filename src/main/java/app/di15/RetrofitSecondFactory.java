/*
 * Creates a Retrofit from an OkHttpClient and a base URL string via the module's
 * provideDynamicDrupalRetrofit. get() feeds freshly resolved provider values into the static
 * provideRetrofit, which can also be used when both values are already known; no result is kept
 * between calls.
 */
package app.di15;

import static app.di8.Preconditions.checkNotNull;

import javax.inject.Provider;

import app.di8.Factory;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class RetrofitSecondFactory implements Factory<Retrofit> {
  private final NetworkModule2 module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<String> baseUrlProvider;

  public RetrofitSecondFactory(
      NetworkModule2 module,
      Provider<OkHttpClient> clientProvider,
      Provider<String> baseUrlProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  public static RetrofitSecondFactory create(
      NetworkModule2 module,
      Provider<OkHttpClient> clientProvider,
      Provider<String> baseUrlProvider) {
    return new RetrofitSecondFactory(module, clientProvider, baseUrlProvider);
  }

  /**
   * The module call, not this class, decides how the client and URL are combined; the result is
   * what checkNotNull returns for it.
   */
  public static Retrofit provideRetrofit(NetworkModule2 instance, OkHttpClient client, String baseUrl) {
    return checkNotNull(
        instance.provideDynamicDrupalRetrofit(client, baseUrl),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Retrofit get() {
    return provideRetrofit(
        module, clientProvider.get(), baseUrlProvider.get());
  }
}
