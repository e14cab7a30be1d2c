/*
 * Makes the TelletroAPIService that TelletroRepositoryFactory takes as an input, by letting the
 * module build it from a Retrofit.
 */
package app.di;

import com.renvetro.mobile.pt3.odyssey4.telletro.service.TelletroAPIService;

import javax.inject.Provider;

import retrofit2.Retrofit;
import app.di8.Factory;

import static app.di8.Preconditions.checkNotNull;

/**
 * Produces TelletroAPIService through the module's provideTelletroApiService. A Retrofit is
 * taken from its provider on every get(), and nothing is stored between calls.
 */
public final class TelletroApiServiceFactory implements Factory<TelletroAPIService> {
  private final AppServicesModule module;
  private final Provider<Retrofit> retrofitProvider;

  public TelletroApiServiceFactory(AppServicesModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static TelletroApiServiceFactory create(AppServicesModule module,
      Provider<Retrofit> retrofitProvider) {
    return new TelletroApiServiceFactory(module, retrofitProvider);
  }

  public static TelletroAPIService provideTelletroApiService(AppServicesModule module,
      Retrofit retrofit) {
    // A caller that already holds a Retrofit can call this directly. The module's result passes
    // through checkNotNull with the non-@Nullable @Provides message.
    return checkNotNull(module.provideTelletroApiService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TelletroAPIService get() {
    return provideTelletroApiService(module, retrofitProvider.get());
  }
}
