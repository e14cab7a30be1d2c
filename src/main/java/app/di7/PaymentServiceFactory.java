/*
 * Hands an IPaymentService to callers by taking a Retrofit from its provider and passing it to
 * AppModule.providePaymentService. get() repeats both steps on every call and keeps no instance.
 * create() constructs the factory, and the static providePaymentService runs just the module call
 * on a given Retrofit and returns its checked result.
 */
package app.di7;

import com.renvetro.mobile.payment.service.IPaymentService;

import app.di8.d_2;
import app.di8.Preconditions;
import retrofit2.Retrofit;

import javax.inject.Provider;

public final class PaymentServiceFactory implements d_2<IPaymentService> {
  private final AppModule module;

  private final Provider<Retrofit> retrofitProvider;

  public PaymentServiceFactory(AppModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public IPaymentService get() {
    return providePaymentService(module, retrofitProvider.get());
  }

  public static PaymentServiceFactory create(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    return new PaymentServiceFactory(module, retrofitProvider);
  }

  public static IPaymentService providePaymentService(AppModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.providePaymentService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
