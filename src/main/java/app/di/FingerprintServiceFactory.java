/*
 * Builds a BiometricLoginManager by feeding nine dependencies into the module's
 * provideBiometricLoginManager, among them a Context, a FingerprintDBHelper, an IKeyValueStore and
 * a LoginSessionService. get() asks each provider once per call in declaration order and passes
 * the values to the static provideFingerprintService, which can also be called directly with ready
 * instances. None of the dependencies is deferred, so unless a provider caches its own result, its
 * full build cost is paid each time a manager is requested.
 */
package app.di;

import android.content.Context;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.fingerprint.FingerprintDBHelper;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;

import javax.inject.Provider;

import app.bridge.StorageSession;
import app.di8.Factory;
import app.auth.fingerprint.FingerprintAuthenticator;
import app.identity.IdentityServiceApi;
import app.identity2.IdentityCache;
import app.session3.LoginSessionService;
import biometrics.BiometricLoginManager;

import static app.di8.Preconditions.checkNotNull;

public final class FingerprintServiceFactory implements Factory<BiometricLoginManager> {
  private final AppServicesModule module;
  private final Provider<StorageSession> configProvider;
  /**
   * Several field names differ from their types: cryptoProvider yields IdentityServiceApi,
   * settingsProvider yields FingerprintAuthenticator, bridgeProvider yields IdentityCache and
   * repositoryProvider yields LoginSessionService.
   */
  private final Provider<IdentityServiceApi> cryptoProvider;
  private final Provider<AppFlowPerfLogger> perfLoggerProvider;
  private final Provider<Context> contextProvider;
  private final Provider<FingerprintDBHelper> dbHelperProvider;
  private final Provider<FingerprintAuthenticator> settingsProvider;
  private final Provider<IdentityCache> bridgeProvider;
  private final Provider<IKeyValueStore> keyValueStoreProvider;
  /**
   * LoginSessionService is resolved eagerly here, while SessionFacadeFactory receives the same
   * type only as a Lazy.
   */
  private final Provider<LoginSessionService> repositoryProvider;

  public FingerprintServiceFactory(AppServicesModule module,
      Provider<StorageSession> configProvider, Provider<IdentityServiceApi> cryptoProvider,
      Provider<AppFlowPerfLogger> perfLoggerProvider, Provider<Context> contextProvider,
      Provider<FingerprintDBHelper> dbHelperProvider, Provider<FingerprintAuthenticator> settingsProvider,
      Provider<IdentityCache> bridgeProvider,
      Provider<IKeyValueStore> keyValueStoreProvider,
      Provider<LoginSessionService> repositoryProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.cryptoProvider = cryptoProvider;
    this.perfLoggerProvider = perfLoggerProvider;
    this.contextProvider = contextProvider;
    this.dbHelperProvider = dbHelperProvider;
    this.settingsProvider = settingsProvider;
    this.bridgeProvider = bridgeProvider;
    this.keyValueStoreProvider = keyValueStoreProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static FingerprintServiceFactory create(AppServicesModule module,
      Provider<StorageSession> configProvider, Provider<IdentityServiceApi> cryptoProvider,
      Provider<AppFlowPerfLogger> perfLoggerProvider, Provider<Context> contextProvider,
      Provider<FingerprintDBHelper> dbHelperProvider, Provider<FingerprintAuthenticator> settingsProvider,
      Provider<IdentityCache> bridgeProvider,
      Provider<IKeyValueStore> keyValueStoreProvider,
      Provider<LoginSessionService> repositoryProvider) {
    return new FingerprintServiceFactory(module, configProvider, cryptoProvider, perfLoggerProvider, contextProvider, dbHelperProvider, settingsProvider, bridgeProvider, keyValueStoreProvider, repositoryProvider);
  }

  public static BiometricLoginManager provideFingerprintService(AppServicesModule module,
      StorageSession config, IdentityServiceApi crypto, AppFlowPerfLogger perfLogger,
      Context context, FingerprintDBHelper dbHelper, FingerprintAuthenticator settings,
      IdentityCache bridge, IKeyValueStore keyValueStore, LoginSessionService repository) {
    // The factory method is named after the fingerprint service, but the module method it reaches
    // is provideBiometricLoginManager, and the nine values go to it by position in this parameter
    // order.
    return checkNotNull(module.provideBiometricLoginManager(config, crypto, perfLogger, context, dbHelper, settings, bridge, keyValueStore, repository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BiometricLoginManager get() {
    // Java evaluates these calls left to right, so if one provider throws, the providers after it
    // are never asked and no manager is built.
    return provideFingerprintService(module, configProvider.get(), cryptoProvider.get(), perfLoggerProvider.get(), contextProvider.get(), dbHelperProvider.get(), settingsProvider.get(), bridgeProvider.get(), keyValueStoreProvider.get(), repositoryProvider.get());
  }
}
