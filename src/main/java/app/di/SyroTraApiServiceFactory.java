/*
 * Exposes the EFR transmit service used on the SyroTra side, letting the module build it from a
 * Retrofit. SyroTraRepositoryFactory takes this same TransmitEFRAPIService type as one of its
 * inputs.
 */
package app.di;

import com.renvetro.mobile.pt3.odyssey4.syroTra.service.TransmitEFRAPIService;

import javax.inject.Provider;

import retrofit2.Retrofit;
import app.di8.Factory;

import static app.di8.Preconditions.checkNotNull;

/**
 * Produces TransmitEFRAPIService through the module's provideSyroTraApiService. A Retrofit is
 * taken from its provider on every get(), and nothing is stored here.
 */
public final class SyroTraApiServiceFactory implements Factory<TransmitEFRAPIService> {
  private final AppServicesModule module;
  private final Provider<Retrofit> retrofitProvider;

  public SyroTraApiServiceFactory(AppServicesModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static SyroTraApiServiceFactory create(AppServicesModule module,
      Provider<Retrofit> retrofitProvider) {
    return new SyroTraApiServiceFactory(module, retrofitProvider);
  }

  public static TransmitEFRAPIService provideSyroTraApiService(AppServicesModule module,
      Retrofit retrofit) {
    // A caller that already holds a Retrofit can use this directly. The module's result still
    // passes through checkNotNull before it is returned.
    return checkNotNull(module.provideSyroTraApiService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TransmitEFRAPIService get() {
    // The service is built from whatever Retrofit the provider returns at the moment of the call.
    return provideSyroTraApiService(module, retrofitProvider.get());
  }
}
