/*
 * Supplies BillPayesDetailsService by passing a Retrofit instance to
 * AppModule.provideBillPayesDetailsService. get() asks the Retrofit provider for a value on every
 * call and forwards it to the static provide method, which returns the module's result after
 * checkNotNull. BillPayUseCaseFactory takes this same service type as its first dependency.
 */
package app.di7;

import com.renvetro.mobile.payment.pay.paybills.data.service.BillPayesDetailsService;

import app.di8.Factory;
import static app.di8.Preconditions.checkNotNull;
import retrofit2.Retrofit;

import javax.inject.Provider;

public final class BillPayesDetailsServiceFactory implements Factory<BillPayesDetailsService> {
  private final AppModule module;

  private final Provider<Retrofit> retrofitProvider;

  public BillPayesDetailsServiceFactory(AppModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static BillPayesDetailsServiceFactory create(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    return new BillPayesDetailsServiceFactory(module, retrofitProvider);
  }

  /**
   * Usable without a factory instance when a Retrofit is already at hand.
   */
  public static BillPayesDetailsService provideBillPayesDetailsService(AppModule module,
      Retrofit retrofit) {
    return checkNotNull(module.provideBillPayesDetailsService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BillPayesDetailsService get() {
    return provideBillPayesDetailsService(module, retrofitProvider.get());
  }
}
