/*
 * Builds a Retrofit instance through the module's provideDrupalRetrofit from an OkHttpClient and a
 * base URL string, both pulled from providers on each get(). The static provideRetrofit holds the
 * module call and its checkNotNull, so callers with resolved values can skip the providers. The
 * sibling Retrofit factories in this package have the same shape but call different module
 * methods.
 */
package app.di15;

import static app.di8.Preconditions.checkNotNull;

import javax.inject.Provider;

import app.di8.Factory;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class RetrofitAltFactory implements Factory<Retrofit> {
  private final NetworkModule2 module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<String> baseUrlProvider;

  public RetrofitAltFactory(
      NetworkModule2 module,
      Provider<OkHttpClient> clientProvider,
      Provider<String> baseUrlProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  public static RetrofitAltFactory create(
      NetworkModule2 module,
      Provider<OkHttpClient> clientProvider,
      Provider<String> baseUrlProvider) {
    return new RetrofitAltFactory(module, clientProvider, baseUrlProvider);
  }

  public static Retrofit provideRetrofit(NetworkModule2 instance, OkHttpClient client, String baseUrl) {
    // The checked value is held in a local only so it can be returned; nothing else reads it.
    Retrofit result =
        checkNotNull(
                instance.provideDrupalRetrofit(client, baseUrl),
            "Cannot return null from a non-@Nullable @Provides method");

    return result;
  }

  @Override
  public Retrofit get() {
    // The client is resolved before the base URL, matching the parameter order of provideRetrofit.
    return provideRetrofit(
        module,
        clientProvider.get(),
        baseUrlProvider.get());
  }
}
