/*
 * Builds the TelletroApi, sharing four of its inputs with SyroTraRepositoryFactory:
 * StorageSession, MfaPresenter, ApiService2 and PreloginCache. It adds an IdentityServiceApi, a
 * starter-package AuthenticationService and CustomerPrefs. TelletroSessionFactory takes a
 * TelletroApi as its input, so what this factory yields can feed that listener.
 */
package app.di;

import com.renvetro.mobile.pt3.odyssey4.telletro.service.TelletroAPIService;
import com.renvetro.mobile.pt3.starter.authentication.data.service.AuthenticationService;

import javax.inject.Provider;

import app.bridge.StorageSession;
import app.mfa.MfaPresenter;
import app.interdiction.ApiService2;
import app.prelogin.store.PreloginCache;
import app.identity.IdentityServiceApi;
import app.prelogin.store.CustomerPrefs;
import app.telletro.TelletroApi;
import app.di8.Factory;

import static app.di8.Preconditions.checkNotNull;

/**
 * Builds TelletroApi through provideTelletroManager from eight dependencies, one of them the
 * TelletroAPIService type that TelletroApiServiceFactory produces. Every get() resolves all
 * eight again.
 */
public final class TelletroRepositoryFactory implements Factory<TelletroApi> {
  private final AppServicesModule module;
  private final Provider<StorageSession> configProvider;
  private final Provider<MfaPresenter> settingsProvider;
  /**
   * sessionProvider yields ApiService2 and settingsProvider yields MfaPresenter, not session or
   * settings objects.
   */
  private final Provider<ApiService2> sessionProvider;
  private final Provider<TelletroAPIService> telletroServiceProvider;
  private final Provider<PreloginCache> mapperProvider;
  private final Provider<IdentityServiceApi> cryptoProvider;
  /**
   * AuthenticationService comes from the starter authentication package. It is a different type
   * from either AuthService used by AuthFacadeFactory.
   */
  private final Provider<AuthenticationService> authServiceProvider;
  /**
   * sessionStoreProvider yields CustomerPrefs, a prelogin store type, despite its name.
   */
  private final Provider<CustomerPrefs> sessionStoreProvider;

  public TelletroRepositoryFactory(AppServicesModule module, Provider<StorageSession> configProvider,
      Provider<MfaPresenter> settingsProvider, Provider<ApiService2> sessionProvider,
      Provider<TelletroAPIService> telletroServiceProvider, Provider<PreloginCache> mapperProvider,
      Provider<IdentityServiceApi> cryptoProvider, Provider<AuthenticationService> authServiceProvider,
      Provider<CustomerPrefs> sessionStoreProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.settingsProvider = settingsProvider;
    this.sessionProvider = sessionProvider;
    this.telletroServiceProvider = telletroServiceProvider;
    this.mapperProvider = mapperProvider;
    this.cryptoProvider = cryptoProvider;
    this.authServiceProvider = authServiceProvider;
    this.sessionStoreProvider = sessionStoreProvider;
  }

  public static TelletroRepositoryFactory create(AppServicesModule module,
      Provider<StorageSession> configProvider, Provider<MfaPresenter> settingsProvider,
      Provider<ApiService2> sessionProvider, Provider<TelletroAPIService> telletroServiceProvider,
      Provider<PreloginCache> mapperProvider, Provider<IdentityServiceApi> cryptoProvider,
      Provider<AuthenticationService> authServiceProvider,
      Provider<CustomerPrefs> sessionStoreProvider) {
    return new TelletroRepositoryFactory(module, configProvider, settingsProvider, sessionProvider, telletroServiceProvider, mapperProvider, cryptoProvider, authServiceProvider, sessionStoreProvider);
  }

  /**
   * The order must stay StorageSession, MfaPresenter, ApiService2, TelletroAPIService,
   * PreloginCache, IdentityServiceApi, AuthenticationService, CustomerPrefs to match the module
   * method. Match by declared type, since a field such as mapperProvider holds a PreloginCache.
   */
  public static TelletroApi provideTelletroRepository(AppServicesModule module,
      StorageSession config, MfaPresenter settings, ApiService2 session,
      TelletroAPIService telletroService, PreloginCache mapper, IdentityServiceApi crypto,
      AuthenticationService authService, CustomerPrefs sessionStore) {
    return checkNotNull(module.provideTelletroManager(config, settings, session, telletroService, mapper, crypto, authService, sessionStore), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TelletroApi get() {
    // Providers are evaluated left to right in the documented order. One that throws leaves the
    // rest uncalled, and no TelletroApi is built.
    return provideTelletroRepository(module, configProvider.get(), settingsProvider.get(), sessionProvider.get(), telletroServiceProvider.get(), mapperProvider.get(), cryptoProvider.get(), authServiceProvider.get(), sessionStoreProvider.get());
  }
}
