/*
 * Supplies a Retrofit by taking an OkHttpClient, a base URL string and an InterdictionHandler from
 * its providers and passing them to NetworkModule.createFlowGmRetrofit. Nothing is cached in this
 * class, so each get() call repeats the provider lookups and the module call.
 */
package app.di15;

import javax.inject.Provider;

import app.di8.Factory;
import app.di8.Preconditions;
import app.network.InterdictionHandler;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class ApiRetrofitAltFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClient;

  private final Provider<String> baseUrl;

  private final Provider<InterdictionHandler> authProvider;

  public ApiRetrofitAltFactory(NetworkModule module, Provider<OkHttpClient> okHttpClient,
      Provider<String> baseUrl, Provider<InterdictionHandler> authProvider) {
    this.module = module;
    this.okHttpClient = okHttpClient;
    this.baseUrl = baseUrl;
    this.authProvider = authProvider;
  }

  public static ApiRetrofitAltFactory create(NetworkModule module,
      Provider<OkHttpClient> okHttpClient, Provider<String> baseUrl,
      Provider<InterdictionHandler> authProvider) {
    return new ApiRetrofitAltFactory(module, okHttpClient, baseUrl, authProvider);
  }

  /**
   * The static form takes already resolved values. The module's result passes through
   * Preconditions.checkNotNull, whose message marks a null return as not allowed. Note that the
   * module method is named createFlowGmRetrofit, not provideFlowGmRetrofit.
   */
  public static Retrofit provideFlowGmRetrofit(NetworkModule instance, OkHttpClient okHttpClient,
      String baseUrl, InterdictionHandler authProvider) {
    return Preconditions.checkNotNull(instance.createFlowGmRetrofit(okHttpClient, baseUrl, authProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Retrofit get() {
    // Java evaluates the arguments left to right, so the client, the URL and the handler are
    // requested in that order.
    return provideFlowGmRetrofit(module, okHttpClient.get(), baseUrl.get(), authProvider.get());
  }
}
