/*
 * Creates the MyQRService from PaymentApiModule.provideMyQrService using the Retrofit that
 * retrofitProvider returns. get() fetches that Retrofit on each call and delegates to the static
 * provideMyQRService, which returns the module's result only after a null check.
 */
package app.payment.di;

import com.renvetro.mobile.paymentkit.data.repository.service.MyQRService;

import app.di8.Factory;
import app.di8.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MyQRServiceFactory implements Factory<MyQRService> {
  private final PaymentApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public MyQRServiceFactory(PaymentApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MyQRService get() {
    return provideMyQRService(module, retrofitProvider.get());
  }

  public static MyQRServiceFactory create(
      PaymentApiModule module, Provider<Retrofit> retrofitProvider) {
    return new MyQRServiceFactory(module, retrofitProvider);
  }

  public static MyQRService provideMyQRService(PaymentApiModule instance, Retrofit retrofit) {
    // A null service from the module is rejected with the message below.
    return Preconditions.checkNotNull(
        instance.provideMyQrService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
