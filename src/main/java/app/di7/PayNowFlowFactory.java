/*
 * Supplies a PayNowApi by resolving an MfaPresenter, an ApiService2, a StorageSession and a
 * PayNowFlowService from their providers on every get() call and passing them to
 * AppModule.providePayNowFlowController. The argument order here differs from the sibling payment
 * factories, because the MfaPresenter comes first and the session third. The static
 * providePayNowFlow holds the delegation and the non-null check and can be called directly. No
 * result is stored between calls.
 */
package app.di7;

import com.renvetro.mobile.payment.paynow.data.service.PayNowFlowService;

import javax.inject.Provider;

import app.bridge.StorageSession;
import app.di8.Factory;
import app.di8.Preconditions;
import app.interdiction.ApiService2;
import app.mfa.MfaPresenter;
import app.payment.api2.PayNowApi;

public final class PayNowFlowFactory implements Factory<PayNowApi> {
  private final AppModule module;

  /**
   * The field named currencyFormatterProvider holds the MfaPresenter provider.
   */
  private final Provider<MfaPresenter> currencyFormatterProvider;

  private final Provider<ApiService2> resourceProvider;

  private final Provider<StorageSession> sessionProvider;

  private final Provider<PayNowFlowService> payNowFlowServiceProvider;

  public PayNowFlowFactory(AppModule module,
      Provider<MfaPresenter> currencyFormatterProvider, Provider<ApiService2> resourceProvider,
      Provider<StorageSession> sessionProvider,
      Provider<PayNowFlowService> payNowFlowServiceProvider) {
    this.module = module;
    this.currencyFormatterProvider = currencyFormatterProvider;
    this.resourceProvider = resourceProvider;
    this.sessionProvider = sessionProvider;
    this.payNowFlowServiceProvider = payNowFlowServiceProvider;
  }

  @Override
  public PayNowApi get() {
    // Providers are read left to right; this order must match providePayNowFlow's parameters,
    // since the ApiService2 and StorageSession types would not let the compiler catch a swap of
    // same-typed arguments.
    return providePayNowFlow(module, currencyFormatterProvider.get(), resourceProvider.get(), sessionProvider.get(), payNowFlowServiceProvider.get());
  }

  public static PayNowFlowFactory create(AppModule module,
      Provider<MfaPresenter> currencyFormatterProvider, Provider<ApiService2> resourceProvider,
      Provider<StorageSession> sessionProvider,
      Provider<PayNowFlowService> payNowFlowServiceProvider) {
    return new PayNowFlowFactory(module, currencyFormatterProvider, resourceProvider, sessionProvider, payNowFlowServiceProvider);
  }

  public static PayNowApi providePayNowFlow(AppModule instance, MfaPresenter currencyFormatter,
      ApiService2 resource, StorageSession session, PayNowFlowService payNowFlowService) {
    // A null from the module is rejected here with the message shown.
    return Preconditions.checkNotNull(instance.providePayNowFlowController(currencyFormatter, resource, session, payNowFlowService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
