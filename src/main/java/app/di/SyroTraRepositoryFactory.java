/*
 * Produces the SyroTra IdentityService from six dependencies. get() resolves all six on each call
 * and passes them to the static provideSyroTraRepository in the order that provideSyroTraManager
 * expects.
 */
package app.di;

import com.renvetro.mobile.pt3.odyssey4.syroTra.service.TransmitEFRAPIService;

import javax.inject.Provider;

import app.bridge.StorageSession;
import app.mfa.MfaPresenter;
import app.interdiction.ApiService2;
import app.prelogin.store.FeatureRules;
import app.prelogin.store.PreloginCache;
import identity.service.IdentityService;
import app.di8.Factory;

import static app.di8.Preconditions.checkNotNull;

/**
 * Builds the SyroTra IdentityService through provideSyroTraManager. It shares StorageSession,
 * MfaPresenter, ApiService2 and PreloginCache with TelletroRepositoryFactory, and adds
 * FeatureRules and the EFR service.
 */
public final class SyroTraRepositoryFactory implements Factory<IdentityService> {
  private final AppServicesModule module;
  private final Provider<StorageSession> configProvider;
  /**
   * Names do not follow types: settingsProvider yields MfaPresenter, sessionProvider yields
   * ApiService2, storeProvider yields FeatureRules and mapperProvider yields PreloginCache.
   * TelletroRepositoryFactory uses the same names for the types the two share.
   */
  private final Provider<MfaPresenter> settingsProvider;
  private final Provider<ApiService2> sessionProvider;
  /**
   * This is the type SyroTraApiServiceFactory produces, and it is requested again on every get().
   */
  private final Provider<TransmitEFRAPIService> transmitServiceProvider;
  private final Provider<FeatureRules> storeProvider;
  private final Provider<PreloginCache> mapperProvider;

  public SyroTraRepositoryFactory(AppServicesModule module,
      Provider<StorageSession> configProvider, Provider<MfaPresenter> settingsProvider,
      Provider<ApiService2> sessionProvider, Provider<TransmitEFRAPIService> transmitServiceProvider,
      Provider<FeatureRules> storeProvider, Provider<PreloginCache> mapperProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.settingsProvider = settingsProvider;
    this.sessionProvider = sessionProvider;
    this.transmitServiceProvider = transmitServiceProvider;
    this.storeProvider = storeProvider;
    this.mapperProvider = mapperProvider;
  }

  public static SyroTraRepositoryFactory create(AppServicesModule module,
      Provider<StorageSession> configProvider, Provider<MfaPresenter> settingsProvider,
      Provider<ApiService2> sessionProvider, Provider<TransmitEFRAPIService> transmitServiceProvider,
      Provider<FeatureRules> storeProvider, Provider<PreloginCache> mapperProvider) {
    return new SyroTraRepositoryFactory(module, configProvider, settingsProvider, sessionProvider, transmitServiceProvider, storeProvider, mapperProvider);
  }

  public static IdentityService provideSyroTraRepository(AppServicesModule module,
      StorageSession config, MfaPresenter settings, ApiService2 session,
      TransmitEFRAPIService transmitService, FeatureRules store, PreloginCache mapper) {
    // Values reach provideSyroTraManager by position: StorageSession, MfaPresenter, ApiService2,
    // TransmitEFRAPIService, FeatureRules, PreloginCache.
    return checkNotNull(module.provideSyroTraManager(config, settings, session, transmitService, store, mapper), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public IdentityService get() {
    // No provider is deferred, and because calls run left to right, a provider that throws leaves
    // the later ones uncalled.
    return provideSyroTraRepository(module, configProvider.get(), settingsProvider.get(), sessionProvider.get(), transmitServiceProvider.get(), storeProvider.get(), mapperProvider.get());
  }
}
