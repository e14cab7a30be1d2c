/*
 * Obtains an ItemInfo from AppModule.provideCertManager, passing a CertConfig, an IKeyValueStore
 * and a RulesManager. All three come from Providers that are read only when get() is called. The
 * module's answer goes through a not-null check, and a fresh module call happens on every get().
 */
package app.di7;

import app.di8.d_2;
import app.di8.Preconditions;
import app.common.model.ItemInfo;
import rules.RulesManager;

import com.renvetro.mobile.framework.security.certs.models.CertConfig;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;

import javax.inject.Provider;

public final class CertManagerFactory implements d_2<ItemInfo> {
  private final AppModule module;

  private final Provider<CertConfig> certConfigProvider;

  private final Provider<IKeyValueStore> keyValueStoreProvider;

  /**
   * Named secondProvider but supplies the third module argument, the RulesManager;
   * certConfigProvider and keyValueStoreProvider fill the first two.
   */
  private final Provider<RulesManager> secondProvider;

  public CertManagerFactory(AppModule module, Provider<CertConfig> certConfigProvider,
      Provider<IKeyValueStore> keyValueStoreProvider, Provider<RulesManager> secondProvider) {
    this.module = module;
    this.certConfigProvider = certConfigProvider;
    this.keyValueStoreProvider = keyValueStoreProvider;
    this.secondProvider = secondProvider;
  }

  public static CertManagerFactory create(AppModule module,
      Provider<CertConfig> certConfigProvider, Provider<IKeyValueStore> keyValueStoreProvider,
      Provider<RulesManager> secondProvider) {
    return new CertManagerFactory(module, certConfigProvider, keyValueStoreProvider, secondProvider);
  }

  /**
   * Argument order is config, key-value store, rules manager, matching the module call; the three
   * types differ, so a swap would not compile.
   */
  public static ItemInfo provideCertManager(AppModule module, CertConfig certConfig,
      IKeyValueStore iKeyValueStore, RulesManager rulesManager) {
    return Preconditions.checkNotNull(module.provideCertManager(certConfig, iKeyValueStore, rulesManager), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ItemInfo get() {
    // Reads each provider once per call, left to right, then delegates; nothing is stored between
    // calls.
    return provideCertManager(module, certConfigProvider.get(), keyValueStoreProvider.get(), secondProvider.get());
  }
}
