/*
 * Supplies the Retrofit built by NetworkModule2.provideApiRetrofit: get() fetches an OkHttpClient
 * and a base URL string from its two providers and passes them, client first, through
 * proxyProvideApiRetrofit, which null-checks the module's result.
 */
package app.di15;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import app.di8.Factory;
import app.di8.Preconditions;

public final class ApiRetrofitFactory3 implements Factory<Retrofit> {
  private final NetworkModule2 module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<String> urlProvider;

  public ApiRetrofitFactory3(NetworkModule2 module, Provider<OkHttpClient> clientProvider,
      Provider<String> urlProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.urlProvider = urlProvider;
  }

  public static ApiRetrofitFactory3 create(NetworkModule2 module,
      Provider<OkHttpClient> clientProvider, Provider<String> urlProvider) {
    return new ApiRetrofitFactory3(module, clientProvider, urlProvider);
  }

  public static Retrofit proxyProvideApiRetrofit(NetworkModule2 instance, OkHttpClient client,
      String baseUrl) {
    return Preconditions.checkNotNull(instance.provideApiRetrofit(client, baseUrl), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Retrofit get() {
    // Builds a new Retrofit on every call; the @Singleton on provideApiRetrofit does not apply
    // when the module method is invoked directly like this.
    return proxyProvideApiRetrofit(module, clientProvider.get(), urlProvider.get());
  }
}
