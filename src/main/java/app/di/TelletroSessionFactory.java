/*
 * Supplies a TelletroListener by pairing a TelletroApi, the type TelletroRepositoryFactory builds,
 * with FeatureRules, the same rules type SyroTraRepositoryFactory takes. get() resolves both on
 * each call and hands them to the static provideTelletroSession.
 */
package app.di;

import javax.inject.Provider;

import app.prelogin.store.FeatureRules;
import app.telletro.TelletroApi;
import app.telletro.TelletroListener;
import app.di8.Factory;

import static app.di8.Preconditions.checkNotNull;

/**
 * Builds TelletroListener through provideTelletroRulesManager, which combines a TelletroApi
 * with FeatureRules.
 */
public final class TelletroSessionFactory implements Factory<TelletroListener> {
  private final AppServicesModule module;
  private final Provider<TelletroApi> telletroRepositoryProvider;
  /**
   * storeProvider yields FeatureRules, a rules object despite the store name.
   */
  private final Provider<FeatureRules> storeProvider;

  public TelletroSessionFactory(AppServicesModule module,
      Provider<TelletroApi> telletroRepositoryProvider, Provider<FeatureRules> storeProvider) {
    this.module = module;
    this.telletroRepositoryProvider = telletroRepositoryProvider;
    this.storeProvider = storeProvider;
  }

  public static TelletroSessionFactory create(AppServicesModule module,
      Provider<TelletroApi> telletroRepositoryProvider, Provider<FeatureRules> storeProvider) {
    return new TelletroSessionFactory(module, telletroRepositoryProvider, storeProvider);
  }

  /**
   * A caller that already has a TelletroApi and FeatureRules can bypass the providers. The
   * module's result still goes through checkNotNull before it is returned.
   */
  public static TelletroListener provideTelletroSession(AppServicesModule module,
      TelletroApi telletroRepository, FeatureRules store) {
    return checkNotNull(module.provideTelletroRulesManager(telletroRepository, store), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TelletroListener get() {
    // telletroRepositoryProvider.get() runs on every call. If that provider builds without
    // caching, the whole TelletroApi graph is rebuilt each time.
    return provideTelletroSession(module, telletroRepositoryProvider.get(), storeProvider.get());
  }
}
