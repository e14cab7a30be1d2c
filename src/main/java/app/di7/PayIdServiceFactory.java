/*
 * Supplies a PayIDService by resolving a Retrofit instance from its provider on every get() call
 * and passing it to AppModule.providePayIdService. The static providePayIdService does the
 * delegation and rejects a null result. FpsManagerFactory takes a PayIDService provider that this
 * factory can fill.
 */
package app.di7;

import com.renvetro.mobile.payment.payid.data.service.PayIDService;

import app.di8.Factory;
import app.di8.Preconditions;

import retrofit2.Retrofit;

import javax.inject.Provider;

public final class PayIdServiceFactory implements Factory<PayIDService> {
  private final AppModule module;

  private final Provider<Retrofit> retrofitProvider;

  public PayIdServiceFactory(AppModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PayIDService get() {
    return providePayIdService(module, retrofitProvider.get());
  }

  public static PayIdServiceFactory create(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    return new PayIdServiceFactory(module, retrofitProvider);
  }

  public static PayIDService providePayIdService(AppModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.providePayIdService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
