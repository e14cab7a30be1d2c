/*
 * Supplies BillPaymentService from AppModule.provideBillPayesDetailsRepository, which needs a
 * BillPayesDetailsService, an ApiService2, a StorageSession and an MfaPresenter. get() resolves
 * the four providers in that order and hands the values to the static provide method, whose result
 * passes through checkNotNull. The service type here is the same one
 * BillPayesDetailsServiceFactory supplies from a Retrofit instance.
 */
package app.di7;

import com.renvetro.mobile.payment.pay.paybills.data.service.BillPayesDetailsService;

import app.bridge.StorageSession;
import app.di8.Factory;
import static app.di8.Preconditions.checkNotNull;
import app.interdiction.ApiService2;
import app.mfa.MfaPresenter;
import paybills.api.BillPaymentService;

import javax.inject.Provider;

public final class BillPayUseCaseFactory implements Factory<BillPaymentService> {
  private final AppModule module;

  private final Provider<BillPayesDetailsService> billPayesDetailsServiceProvider;

  private final Provider<ApiService2> sessionStoreProvider;

  private final Provider<StorageSession> configProvider;

  /**
   * Holds an MfaPresenter provider, whatever its name says; it feeds the last argument of the
   * module call.
   */
  private final Provider<MfaPresenter> appConfigProvider;

  public BillPayUseCaseFactory(AppModule module,
      Provider<BillPayesDetailsService> billPayesDetailsServiceProvider,
      Provider<ApiService2> sessionStoreProvider, Provider<StorageSession> configProvider,
      Provider<MfaPresenter> appConfigProvider) {
    this.module = module;
    this.billPayesDetailsServiceProvider = billPayesDetailsServiceProvider;
    this.sessionStoreProvider = sessionStoreProvider;
    this.configProvider = configProvider;
    this.appConfigProvider = appConfigProvider;
  }

  public static BillPayUseCaseFactory create(AppModule module,
      Provider<BillPayesDetailsService> billPayesDetailsServiceProvider,
      Provider<ApiService2> sessionStoreProvider, Provider<StorageSession> configProvider,
      Provider<MfaPresenter> appConfigProvider) {
    return new BillPayUseCaseFactory(module, billPayesDetailsServiceProvider, sessionStoreProvider, configProvider, appConfigProvider);
  }

  /**
   * Static form taking already-resolved values; it calls provideBillPayesDetailsRepository with
   * the same four arguments in the same order and adds no logic beyond the null check.
   */
  public static BillPaymentService provideBillPayUseCase(AppModule module,
      BillPayesDetailsService billPayesDetailsService, ApiService2 sessionStore,
      StorageSession config, MfaPresenter appConfig) {
    return checkNotNull(module.provideBillPayesDetailsRepository(billPayesDetailsService, sessionStore, config, appConfig), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BillPaymentService get() {
    // No result is stored, so each call re-queries all four providers and builds through the
    // module again.
    return provideBillPayUseCase(module, billPayesDetailsServiceProvider.get(), sessionStoreProvider.get(), configProvider.get(), appConfigProvider.get());
  }
}
