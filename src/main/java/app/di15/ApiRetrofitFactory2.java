/*
 * Supplies a Retrofit by resolving an OkHttpClient, a base URL string and an InterdictionHandler
 * and handing them to NetworkModule.createFlowApiRetrofit. It has the same shape as
 * ApiRetrofitAltFactory and differs only in which module method it calls.
 */
package app.di15;

import javax.inject.Provider;

import app.di8.Factory;
import app.di8.Preconditions;
import app.network.InterdictionHandler;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class ApiRetrofitFactory2 implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClient;

  private final Provider<String> baseUrl;

  private final Provider<InterdictionHandler> authProvider;

  public ApiRetrofitFactory2(NetworkModule module, Provider<OkHttpClient> okHttpClient,
      Provider<String> baseUrl, Provider<InterdictionHandler> authProvider) {
    this.module = module;
    this.okHttpClient = okHttpClient;
    this.baseUrl = baseUrl;
    this.authProvider = authProvider;
  }

  public static ApiRetrofitFactory2 create(NetworkModule module,
      Provider<OkHttpClient> okHttpClient, Provider<String> baseUrl,
      Provider<InterdictionHandler> authProvider) {
    return new ApiRetrofitFactory2(module, okHttpClient, baseUrl, authProvider);
  }

  /**
   * Callers that already hold the three values can call this directly. The module's return value
   * goes through Preconditions.checkNotNull, with a message saying a null result is not allowed.
   */
  public static Retrofit provideFlowApiRetrofit(NetworkModule instance, OkHttpClient okHttpClient,
      String baseUrl, InterdictionHandler authProvider) {
    return Preconditions.checkNotNull(instance.createFlowApiRetrofit(okHttpClient, baseUrl, authProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Retrofit get() {
    // No instance is kept, so every call asks each provider again and builds through the module
    // again.
    return provideFlowApiRetrofit(module, okHttpClient.get(), baseUrl.get(), authProvider.get());
  }
}
