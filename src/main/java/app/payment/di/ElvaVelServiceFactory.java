/*
 * Adapts PaymentApiModule.provideElvaVelService to the Factory interface. get() resolves a
 * Retrofit from its provider and delegates to the static provideElvaVelService, which checks the
 * module's result for null before returning it.
 */
package app.payment.di;

import com.renvetro.mobile.paymentkit.data.repository.service.ElvaVelService;

import app.di8.Factory;
import app.di8.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Builds ElvaVelService from whatever Retrofit the provider returns. This class keeps no
 * instance between calls.
 */
public final class ElvaVelServiceFactory implements Factory<ElvaVelService> {
  private final PaymentApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ElvaVelServiceFactory(PaymentApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ElvaVelService get() {
    return provideElvaVelService(module, retrofitProvider.get());
  }

  public static ElvaVelServiceFactory create(
      PaymentApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ElvaVelServiceFactory(module, retrofitProvider);
  }

  public static ElvaVelService provideElvaVelService(
      PaymentApiModule instance, Retrofit retrofit) {
    // The non-null check makes a module that returns null fail at lookup time rather than at the
    // service's first use.
    return Preconditions.checkNotNull(
        instance.provideElvaVelService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
