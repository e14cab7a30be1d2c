/*
 * Supplies a Retrofit from an OkHttpClient and a base URL through
 * NetworkModule2.provideGmRetrofit. Every get() call resolves both providers anew and calls the
 * module again.
 */
package app.di15;

import javax.inject.Provider;

import app.di8.Factory;
import app.di8.Preconditions;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class ServiceRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule2 module;

  private final Provider<OkHttpClient> okHttpClient;

  private final Provider<String> baseUrl;

  public ServiceRetrofitFactory(NetworkModule2 module, Provider<OkHttpClient> okHttpClient,
      Provider<String> baseUrl) {
    this.module = module;
    this.okHttpClient = okHttpClient;
    this.baseUrl = baseUrl;
  }

  public static ServiceRetrofitFactory create(NetworkModule2 module,
      Provider<OkHttpClient> okHttpClient, Provider<String> baseUrl) {
    return new ServiceRetrofitFactory(module, okHttpClient, baseUrl);
  }

  public static Retrofit provideRetrofit(NetworkModule2 instance, OkHttpClient okHttpClient,
      String baseUrl) {
    // This shares its name and signature with ContentRetrofitFactory.provideRetrofit but calls a
    // different module method.
    return Preconditions.checkNotNull(instance.provideGmRetrofit(okHttpClient, baseUrl),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Retrofit get() {
    return provideRetrofit(module, okHttpClient.get(), baseUrl.get());
  }
}
