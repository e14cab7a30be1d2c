/*
 * Builds a PayNowFlowService from a Retrofit. get() pulls one from retrofitProvider and hands it,
 * with the AppModule, to the static providePayNowFlowService, which calls the module's method of
 * the same name. No instance is stored, so each get() repeats both steps.
 */
package app.di7;

import com.renvetro.mobile.payment.paynow.data.service.PayNowFlowService;

import app.di8.d_2;
import app.di8.Preconditions;
import retrofit2.Retrofit;

import javax.inject.Provider;

public final class PayNowFlowServiceFactory implements d_2<PayNowFlowService> {
  private final AppModule module;

  private final Provider<Retrofit> retrofitProvider;

  public PayNowFlowServiceFactory(AppModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PayNowFlowService get() {
    return providePayNowFlowService(module, retrofitProvider.get());
  }

  public static PayNowFlowServiceFactory create(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    return new PayNowFlowServiceFactory(module, retrofitProvider);
  }

  public static PayNowFlowService providePayNowFlowService(AppModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.providePayNowFlowService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
