/*
 * Supplies EnrollmentLoginApi from AppModule.provideBiometricManager, which takes eleven
 * dependencies: an MfaPresenter, a ServiceApi, a SecurityManager, a BiometricService, an
 * ApiService2, a StorageSession, a FingerprintAuthenticator, an Android Context, a Gson, a
 * RulesManager and an AppFlowPerfLogger. Each is held as a javax.inject.Provider and only resolved
 * when get() runs, in exactly that order. The static provide method forwards the eleven values to
 * the module unchanged and passes the result through checkNotNull. Nothing is cached, so repeated
 * get() calls rebuild through the module each time.
 */
package app.di7;

import android.content.Context;

import com.renvetro.mobile.framework.security.base.SecurityManager;
import com.renvetro.mobile.pt3.starter.biometric.data.service.BiometricService;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.google.gson.Gson;

import app.api.ServiceApi;
import app.auth.fingerprint.FingerprintAuthenticator;
import app.bridge.StorageSession;
import app.di8.Factory;
import static app.di8.Preconditions.checkNotNull;
import app.interdiction.ApiService2;
import app.mfa.MfaPresenter;
import app.biometric.api.EnrollmentLoginApi;
import rules.RulesManager;

import javax.inject.Provider;

public final class BiometricUseCaseFactory implements Factory<EnrollmentLoginApi> {
  private final AppModule module;

  /**
   * Holds an MfaPresenter provider; several field names in this class do not match the types they
   * hold, so go by the generic type when wiring.
   */
  private final Provider<MfaPresenter> appConfigProvider;

  /**
   * Holds a ServiceApi provider, whatever its name says.
   */
  private final Provider<ServiceApi> cryptoManagerProvider;

  private final Provider<SecurityManager> securityManagerProvider;

  private final Provider<BiometricService> biometricServiceProvider;

  private final Provider<ApiService2> sessionStoreProvider;

  private final Provider<StorageSession> configProvider;

  /**
   * Holds a FingerprintAuthenticator provider, whatever its name says.
   */
  private final Provider<FingerprintAuthenticator> preferencesProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Holds a RulesManager provider; CryptoUseCaseFactory, SessionManagerFactory and
   * RewardsUseCaseFactory take the same type.
   */
  private final Provider<RulesManager> environmentProvider;

  private final Provider<AppFlowPerfLogger> appFlowPerfLoggerProvider;

  /**
   * Stores the module and all eleven providers without resolving any of them, so construction
   * never triggers the creation of a dependency.
   */
  public BiometricUseCaseFactory(AppModule module, Provider<MfaPresenter> appConfigProvider,
      Provider<ServiceApi> cryptoManagerProvider,
      Provider<SecurityManager> securityManagerProvider,
      Provider<BiometricService> biometricServiceProvider, Provider<ApiService2> sessionStoreProvider,
      Provider<StorageSession> configProvider,
      Provider<FingerprintAuthenticator> preferencesProvider, Provider<Context> contextProvider,
      Provider<Gson> gsonProvider, Provider<RulesManager> environmentProvider,
      Provider<AppFlowPerfLogger> appFlowPerfLoggerProvider) {
    this.module = module;
    this.appConfigProvider = appConfigProvider;
    this.cryptoManagerProvider = cryptoManagerProvider;
    this.securityManagerProvider = securityManagerProvider;
    this.biometricServiceProvider = biometricServiceProvider;
    this.sessionStoreProvider = sessionStoreProvider;
    this.configProvider = configProvider;
    this.preferencesProvider = preferencesProvider;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
    this.environmentProvider = environmentProvider;
    this.appFlowPerfLoggerProvider = appFlowPerfLoggerProvider;
  }

  /**
   * Static equivalent of the constructor, with the same parameter order.
   */
  public static BiometricUseCaseFactory create(AppModule module,
      Provider<MfaPresenter> appConfigProvider, Provider<ServiceApi> cryptoManagerProvider,
      Provider<SecurityManager> securityManagerProvider,
      Provider<BiometricService> biometricServiceProvider, Provider<ApiService2> sessionStoreProvider,
      Provider<StorageSession> configProvider,
      Provider<FingerprintAuthenticator> preferencesProvider, Provider<Context> contextProvider,
      Provider<Gson> gsonProvider, Provider<RulesManager> environmentProvider,
      Provider<AppFlowPerfLogger> appFlowPerfLoggerProvider) {
    return new BiometricUseCaseFactory(module, appConfigProvider, cryptoManagerProvider, securityManagerProvider, biometricServiceProvider, sessionStoreProvider, configProvider, preferencesProvider, contextProvider, gsonProvider, environmentProvider, appFlowPerfLoggerProvider);
  }

  /**
   * Argument order mirrors provideBiometricManager exactly; the method adds nothing beyond the
   * null check, so a change to the module's signature must be matched here and in get().
   */
  public static EnrollmentLoginApi provideBiometricUseCase(AppModule module,
      MfaPresenter appConfig, ServiceApi cryptoManager, SecurityManager securityManager,
      BiometricService biometricService, ApiService2 sessionStore, StorageSession config,
      FingerprintAuthenticator preferences, Context context, Gson gson, RulesManager environment,
      AppFlowPerfLogger appFlowPerfLogger) {
    return checkNotNull(module.provideBiometricManager(appConfig, cryptoManager, securityManager, biometricService, sessionStore, config, preferences, context, gson, environment, appFlowPerfLogger), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public EnrollmentLoginApi get() {
    // Arguments are evaluated left to right, so providers are asked in field order, and an
    // exception from one leaves the later ones unasked and the module uncalled.
    return provideBiometricUseCase(module, appConfigProvider.get(), cryptoManagerProvider.get(), securityManagerProvider.get(), biometricServiceProvider.get(), sessionStoreProvider.get(), configProvider.get(), preferencesProvider.get(), contextProvider.get(), gsonProvider.get(), environmentProvider.get(), appFlowPerfLoggerProvider.get());
  }
}
