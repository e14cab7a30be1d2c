package app.di16;

import app.di8.d_2;
import app.di8.Preconditions;

import com.renvetro.mobile.framework.app2app.network.service.App2AppService;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Builds App2AppService from the Retrofit instance on every get(), with no caching here.
 */
public final class ProvideApp2AppServiceFactory implements d_2<App2AppService> {
  private final App2AppModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ProvideApp2AppServiceFactory(App2AppModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static ProvideApp2AppServiceFactory create(App2AppModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ProvideApp2AppServiceFactory(module, retrofitProvider);
  }

  public static App2AppService provideApp2AppService(App2AppModule instance, Retrofit retrofit) {
    // Static, so it can be called with a module and a Retrofit directly, without a factory instance.
    return Preconditions.checkNotNull(instance.provideApp2AppService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public App2AppService get() {
    return provideApp2AppService(module, retrofitProvider.get());
  }
}
