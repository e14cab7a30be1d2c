/*
 * Produces a Retrofit by passing an OkHttpClient and a base URL to the module's
 * provideCertRetrofit. get() resolves the client provider and then the URL provider on every call
 * and stores nothing, so repeated calls reach the module each time.
 */
package app.di15;

import static app.di8.Preconditions.checkNotNull;

import javax.inject.Provider;

import app.di8.Factory;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class RetrofitFactory2 implements Factory<Retrofit> {
  private final NetworkModule2 module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<String> baseUrlProvider;

  public RetrofitFactory2(
      NetworkModule2 module,
      Provider<OkHttpClient> clientProvider,
      Provider<String> baseUrlProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  public static RetrofitFactory2 create(
      NetworkModule2 module,
      Provider<OkHttpClient> clientProvider,
      Provider<String> baseUrlProvider) {
    return new RetrofitFactory2(module, clientProvider, baseUrlProvider);
  }

  /**
   * Which Retrofit comes back is decided by provideCertRetrofit alone; RetrofitAltFactory and the
   * other factories with the same inputs call different module methods.
   */
  public static Retrofit provideRetrofit(NetworkModule2 instance, OkHttpClient client, String baseUrl) {
    return checkNotNull(
        instance.provideCertRetrofit(client, baseUrl),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Retrofit get() {
    return provideRetrofit(
        module,
        clientProvider.get(),
        baseUrlProvider.get());
  }
}
