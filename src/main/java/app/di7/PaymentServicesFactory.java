/*
 * Builds a PaymentServices by handing a Retrofit, fetched from its provider on every get() call,
 * to AppModule.providePaymentServices; a null result raises NullPointerException.
 */
package app.di7;

import com.renvetro.mobile.payment.paynow.data.service.PaymentServices;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PaymentServicesFactory implements bo.d_2<PaymentServices> {
  private final AppModule module;

  private final Provider<Retrofit> retrofitProvider;

  public PaymentServicesFactory(AppModule module, Provider<Retrofit> retrofit) {
    this.module = module;
    this.retrofitProvider = retrofit;
  }

  public static PaymentServicesFactory create(AppModule module, Provider<Retrofit> retrofit) {
    return new PaymentServicesFactory(module, retrofit);
  }

  public static PaymentServices providePaymentServices(AppModule instance, Retrofit retrofit) {
    return dagger.internal.Preconditions.checkNotNull(instance.providePaymentServices(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PaymentServices get() {
    // The Retrofit is resolved before the module is asked, so if the Retrofit provider throws,
    // providePaymentServices is never reached.
    return providePaymentServices(module, retrofitProvider.get());
  }
}
