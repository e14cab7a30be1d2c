/*
 * Supplies an AppLinkService built by AppModule.provideAppLinkService from a Retrofit instance,
 * which is resolved from its provider on every get() call. The static provideAppLinkService holds
 * the delegation and the non-null check, so it can be called without a factory. Nothing is cached
 * between calls.
 */
package app.di7;

import com.renvetro.mobile.pt3.starter.applink_aia.data.AppLinkService;

import app.di8.Factory;
import app.di8.Preconditions;

import retrofit2.Retrofit;

import javax.inject.Provider;

public final class AppLinkServiceFactory implements Factory<AppLinkService> {
  private final AppModule module;

  private final Provider<Retrofit> retrofitProvider;

  public AppLinkServiceFactory(AppModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AppLinkService get() {
    return provideAppLinkService(module, retrofitProvider.get());
  }

  public static AppLinkServiceFactory create(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    return new AppLinkServiceFactory(module, retrofitProvider);
  }

  public static AppLinkService provideAppLinkService(AppModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideAppLinkService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
