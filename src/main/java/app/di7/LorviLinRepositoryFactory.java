/*
 * get() pulls one value from each of its five providers, in the order StorageSession,
 * PayIDService, LorviLinService, ApiService2 and MfaPresenter, and hands them to the static
 * provide method. Construction therefore resolves nothing, and every get() call rebuilds through
 * the module. LorviLinServiceFactory supplies the LorviLinService type used here from a Retrofit
 * instance.
 */
package app.di7;

import com.renvetro.mobile.payment.payid.data.service.PayIDService;
import com.renvetro.mobile.payment.lorvilin.data.manager.ILorviLinRepository;
import com.renvetro.mobile.payment.lorvilin.data.service.LorviLinService;

import app.bridge.StorageSession;
import app.di8.Factory;
import static app.di8.Preconditions.checkNotNull;
import app.interdiction.ApiService2;
import app.mfa.MfaPresenter;

import javax.inject.Provider;

/**
 * Supplies ILorviLinRepository from module.provideLorviLinRepository. It needs both PayIDService
 * and LorviLinService, plus StorageSession, ApiService2 and the MfaPresenter held in
 * appConfigProvider.
 */
public final class LorviLinRepositoryFactory implements Factory<ILorviLinRepository> {
  private final AppModule module;

  /**
   * Holds a StorageSession provider; it is the first argument in every call to the module.
   */
  private final Provider<StorageSession> configProvider;

  private final Provider<PayIDService> payIdServiceProvider;

  private final Provider<LorviLinService> lorviLinServiceProvider;

  /**
   * Holds an ApiService2 provider, whatever its name says.
   */
  private final Provider<ApiService2> sessionStoreProvider;

  private final Provider<MfaPresenter> appConfigProvider;

  /**
   * Only stores references; no provider is queried until get() runs.
   */
  public LorviLinRepositoryFactory(AppModule module, Provider<StorageSession> configProvider,
      Provider<PayIDService> payIdServiceProvider,
      Provider<LorviLinService> lorviLinServiceProvider,
      Provider<ApiService2> sessionStoreProvider, Provider<MfaPresenter> appConfigProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.payIdServiceProvider = payIdServiceProvider;
    this.lorviLinServiceProvider = lorviLinServiceProvider;
    this.sessionStoreProvider = sessionStoreProvider;
    this.appConfigProvider = appConfigProvider;
  }

  /**
   * Static equivalent of the constructor, taking the providers in the same order.
   */
  public static LorviLinRepositoryFactory create(AppModule module,
      Provider<StorageSession> configProvider, Provider<PayIDService> payIdServiceProvider,
      Provider<LorviLinService> lorviLinServiceProvider,
      Provider<ApiService2> sessionStoreProvider, Provider<MfaPresenter> appConfigProvider) {
    return new LorviLinRepositoryFactory(module, configProvider, payIdServiceProvider, lorviLinServiceProvider, sessionStoreProvider, appConfigProvider);
  }

  /**
   * Argument order is config, PayIDService, LorviLinService, session store, then MfaPresenter,
   * the same as the module method. Because every type differs, reordering without matching the
   * module call fails to compile. The result goes through checkNotNull.
   */
  public static ILorviLinRepository provideLorviLinRepository(AppModule module,
      StorageSession config, PayIDService payIdService, LorviLinService lorviLinService,
      ApiService2 sessionStore, MfaPresenter appConfig) {
    return checkNotNull(module.provideLorviLinRepository(config, payIdService, lorviLinService, sessionStore, appConfig), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ILorviLinRepository get() {
    // Java evaluates these arguments left to right, so configProvider is asked first and
    // appConfigProvider last; if one provider throws, the ones after it are not asked and the
    // module is never called.
    return provideLorviLinRepository(module, configProvider.get(), payIdServiceProvider.get(), lorviLinServiceProvider.get(), sessionStoreProvider.get(), appConfigProvider.get());
  }
}
