/*
 * Supplies an FPSManager by resolving five dependencies from their providers on every get() call:
 * a StorageSession, a PayIDService, an FPSService, an ApiService2 and an MfaPresenter. These are
 * passed with the held AppModule to AppModule.provideFpsManager. The static provideFpsManager
 * contains the delegation and the non-null check, so it can also be called with ready-made
 * instances. The static create method mirrors the constructor's six arguments in the same order.
 * No manager is stored, so each get() asks the module again.
 */
package app.di7;

import com.renvetro.mobile.payment.payid.data.service.PayIDService;
import com.renvetro.mobile.payment.scanpay.fps.data.manager.FPSManager;
import com.renvetro.mobile.payment.scanpay.fps.data.service.FPSService;

import javax.inject.Provider;

import app.bridge.StorageSession;
import app.di8.Factory;
import app.di8.Preconditions;
import app.interdiction.ApiService2;
import app.mfa.MfaPresenter;

public final class FpsManagerFactory implements Factory<FPSManager> {
  private final AppModule module;

  private final Provider<StorageSession> sessionProvider;

  private final Provider<PayIDService> payIdServiceProvider;

  private final Provider<FPSService> fpsServiceProvider;

  private final Provider<ApiService2> resourceProvider;

  /**
   * The field named currencyFormatterProvider holds the MfaPresenter provider; it is passed as the
   * last argument everywhere.
   */
  private final Provider<MfaPresenter> currencyFormatterProvider;

  public FpsManagerFactory(AppModule module, Provider<StorageSession> sessionProvider,
      Provider<PayIDService> payIdServiceProvider, Provider<FPSService> fpsServiceProvider,
      Provider<ApiService2> resourceProvider,
      Provider<MfaPresenter> currencyFormatterProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.payIdServiceProvider = payIdServiceProvider;
    this.fpsServiceProvider = fpsServiceProvider;
    this.resourceProvider = resourceProvider;
    this.currencyFormatterProvider = currencyFormatterProvider;
  }

  @Override
  public FPSManager get() {
    // Providers are resolved left to right in the order the module expects, so reordering the
    // arguments here must match provideFpsManager's parameter list.
    return provideFpsManager(module, sessionProvider.get(), payIdServiceProvider.get(), fpsServiceProvider.get(), resourceProvider.get(), currencyFormatterProvider.get());
  }

  public static FpsManagerFactory create(AppModule module, Provider<StorageSession> sessionProvider,
      Provider<PayIDService> payIdServiceProvider, Provider<FPSService> fpsServiceProvider,
      Provider<ApiService2> resourceProvider,
      Provider<MfaPresenter> currencyFormatterProvider) {
    return new FpsManagerFactory(module, sessionProvider, payIdServiceProvider, fpsServiceProvider, resourceProvider, currencyFormatterProvider);
  }

  public static FPSManager provideFpsManager(AppModule instance, StorageSession session,
      PayIDService payIdService, FPSService fpsService, ApiService2 resource,
      MfaPresenter currencyFormatter) {
    // A null from the module is rejected here with the message shown.
    return Preconditions.checkNotNull(instance.provideFpsManager(session, payIdService, fpsService, resource, currencyFormatter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
