/*
 * Supplies GWService by passing a Retrofit instance to AppModule.provideGwService. get() resolves
 * Retrofit per call, and the static provide method returns the module's result after checkNotNull.
 * MelmeVelUseCaseFactory takes this same GWService type as the second argument to
 * provideGwRepository.
 */
package app.di7;

import com.renvetro.mobile.pt3.starter.melmevel.data.service.GWService;

import app.di8.Factory;
import static app.di8.Preconditions.checkNotNull;
import retrofit2.Retrofit;

import javax.inject.Provider;

public final class GWServiceFactory implements Factory<GWService> {
  private final AppModule module;

  private final Provider<Retrofit> retrofitProvider;

  public GWServiceFactory(AppModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static GWServiceFactory create(AppModule module, Provider<Retrofit> retrofitProvider) {
    return new GWServiceFactory(module, retrofitProvider);
  }

  public static GWService provideGWService(AppModule module, Retrofit retrofit) {
    return checkNotNull(module.provideGwService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public GWService get() {
    // No instance is kept, so each call reaches the module again.
    return provideGWService(module, retrofitProvider.get());
  }
}
