/*
 * Supplies a Retrofit from an OkHttpClient and a base URL by calling
 * NetworkModule2.provideOpenShiftCertRetrofit, with a null check on the result.
 */
package app.di15;

import javax.inject.Provider;

import app.di8.Factory;
import app.di8.Preconditions;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class ContentRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule2 module;

  private final Provider<OkHttpClient> okHttpClient;

  private final Provider<String> baseUrl;

  public ContentRetrofitFactory(NetworkModule2 module, Provider<OkHttpClient> okHttpClient,
      Provider<String> baseUrl) {
    this.module = module;
    this.okHttpClient = okHttpClient;
    this.baseUrl = baseUrl;
  }

  public static ContentRetrofitFactory create(NetworkModule2 module,
      Provider<OkHttpClient> okHttpClient, Provider<String> baseUrl) {
    return new ContentRetrofitFactory(module, okHttpClient, baseUrl);
  }

  public static Retrofit provideRetrofit(NetworkModule2 instance, OkHttpClient okHttpClient,
      String baseUrl) {
    // ServiceRetrofitFactory has a static provideRetrofit with the same signature that calls
    // provideGmRetrofit instead. The two are told apart only by their class.
    return Preconditions.checkNotNull(instance.provideOpenShiftCertRetrofit(okHttpClient, baseUrl),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Retrofit get() {
    return provideRetrofit(module, okHttpClient.get(), baseUrl.get());
  }
}
