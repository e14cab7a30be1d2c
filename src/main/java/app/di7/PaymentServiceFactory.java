package app.di7;

import com.renvetro.mobile.payment.service.IPaymentService;

import app.di8.d_2;
import app.di8.f_2;
import retrofit2.w_2;

import javax.inject.Provider;

/**
 * Supplies the IPaymentService that the module creates from a Retrofit instance.
 */
public final class PaymentServiceFactory implements d_2<IPaymentService> {
  private final AppModule module;

  private final Provider<w_2> retrofitProvider;

  public PaymentServiceFactory(AppModule module, Provider<w_2> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public IPaymentService get() {
    // Each get() pulls a Retrofit instance from the provider and asks the module anew, so nothing
    // is cached.
    return providePaymentService(module, retrofitProvider.get());
  }

  public static PaymentServiceFactory create(AppModule module,
      Provider<w_2> retrofitProvider) {
    return new PaymentServiceFactory(module, retrofitProvider);
  }

  public static IPaymentService providePaymentService(AppModule instance,
      w_2 retrofit) {
    return f_2.c(instance.providePaymentService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
