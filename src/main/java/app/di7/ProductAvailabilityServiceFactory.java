/*
 * Supplies IProductAvailabilityService by giving a Retrofit instance to
 * AppModule.provideProductAvailabilityService. get() asks the Retrofit provider on every call and
 * forwards to the static provide method, whose result goes through checkNotNull.
 * ProductAvailabilityUseCaseFactory takes this same service type as the last argument of
 * provideProductAvailabilityManager.
 */
package app.di7;

import com.renvetro.mobile.payment.paynow.data.service.IProductAvailabilityService;

import app.di8.Factory;
import static app.di8.Preconditions.checkNotNull;
import retrofit2.Retrofit;

import javax.inject.Provider;

public final class ProductAvailabilityServiceFactory implements Factory<IProductAvailabilityService> {
  private final AppModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ProductAvailabilityServiceFactory(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static ProductAvailabilityServiceFactory create(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ProductAvailabilityServiceFactory(module, retrofitProvider);
  }

  public static IProductAvailabilityService provideProductAvailabilityService(AppModule module,
      Retrofit retrofit) {
    return checkNotNull(module.provideProductAvailabilityService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public IProductAvailabilityService get() {
    // Nothing is cached, so each call builds through the module again.
    return provideProductAvailabilityService(module, retrofitProvider.get());
  }
}
