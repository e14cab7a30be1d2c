package app.di7;

import app.di8.d_2;
import app.di8.Preconditions;

import com.renvetro.mobile.paymentkit.data.repository.service.ElvaVelRxService;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies ElvaVelRxService from the module. The same service type is also a dependency of
 * ElvaVelRepositoryFactory, so changing this binding affects that repository too.
 */
public final class ElvaVelRxServiceFactory implements d_2<ElvaVelRxService> {
  private final AppModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ElvaVelRxServiceFactory(AppModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static ElvaVelRxServiceFactory create(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ElvaVelRxServiceFactory(module, retrofitProvider);
  }

  /**
   * Takes the Retrofit directly, so callers holding one can skip the provider.
   */
  public static ElvaVelRxService provideElvaVelRxService(AppModule module,
      Retrofit retrofit) {
    return Preconditions.checkNotNull(module.provideElvaVelRxService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ElvaVelRxService get() {
    return provideElvaVelRxService(module, retrofitProvider.get());
  }
}
