/*
 * Produces a Retrofit through the module's provideCommonRuleRetrofit from an OkHttpClient and a
 * base URL, both fetched from providers at each get(). The static provideRetrofit holds the
 * checked module call, so callers with resolved values can use it directly; nothing is cached.
 */
package app.di15;

import static app.di8.Preconditions.checkNotNull;

import javax.inject.Provider;

import app.di8.Factory;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class RetrofitThirdFactory implements Factory<Retrofit> {
  private final NetworkModule2 module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<String> baseUrlProvider;

  public RetrofitThirdFactory(
      NetworkModule2 module,
      Provider<OkHttpClient> clientProvider,
      Provider<String> baseUrlProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  public static RetrofitThirdFactory create(
      NetworkModule2 module,
      Provider<OkHttpClient> clientProvider,
      Provider<String> baseUrlProvider) {
    return new RetrofitThirdFactory(module, clientProvider, baseUrlProvider);
  }

  /**
   * The client comes before the URL, as in the module method this calls.
   */
  public static Retrofit provideRetrofit(NetworkModule2 instance, OkHttpClient client, String baseUrl) {
    return checkNotNull(
        instance.provideCommonRuleRetrofit(client, baseUrl),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Retrofit get() {
    return provideRetrofit(
        module, clientProvider.get(), baseUrlProvider.get());
  }
}
