/*
 * Builds a Retrofit with the module's provideCgwContentRetrofit, taking the base URL first and the
 * OkHttpClient second. Unlike the other Retrofit factories here, its constructor, create and
 * provideRetrofit all take the URL provider before the client provider, so arguments must be
 * passed in that order.
 */
package app.di15;

import static app.di8.Preconditions.checkNotNull;

import javax.inject.Provider;

import app.di8.Factory;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class RetrofitStringFirstFactory implements Factory<Retrofit> {
  private final NetworkModule2 module;

  private final Provider<String> baseUrlProvider;

  private final Provider<OkHttpClient> clientProvider;

  public RetrofitStringFirstFactory(
      NetworkModule2 module,
      Provider<String> baseUrlProvider,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.baseUrlProvider = baseUrlProvider;
    this.clientProvider = clientProvider;
  }

  public static RetrofitStringFirstFactory create(
      NetworkModule2 module,
      Provider<String> baseUrlProvider,
      Provider<OkHttpClient> clientProvider) {
    return new RetrofitStringFirstFactory(module, baseUrlProvider, clientProvider);
  }

  /**
   * Parameter order is URL then client, the reverse of the sibling factories; because String and
   * OkHttpClient are unrelated types, passing a client-first pair does not compile.
   */
  public static Retrofit provideRetrofit(
      NetworkModule2 module, String baseUrl, OkHttpClient client) {
    return checkNotNull(
        module.provideCgwContentRetrofit(baseUrl, client),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Retrofit get() {
    // The URL provider is asked before the client provider.
    return provideRetrofit(module, baseUrlProvider.get(), clientProvider.get());
  }
}
