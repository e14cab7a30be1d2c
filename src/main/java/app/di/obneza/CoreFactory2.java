/*
 * Builds the login core on demand: get() takes one value from each of twelve injected providers
 * and hands them, with the module, to proxyProvideObnezaCore, which calls
 * ObnezaModule.provideObnezaCore and passes the result through Preconditions.checkNotNull. The
 * static create method and the constructor take the same arguments in the same order, so both
 * routes yield an identical factory. All state is the final references set at construction. The
 * only call order needed is to construct the factory before calling get().
 */
package app.di.obneza;

import android.content.Context;

import app.auth.fingerprint.FingerprintAuthenticator;
import app.bridge.StorageSession;
import app.identity.IdentityServiceApi;
import app.interdiction.ApiService2;
import app.mfa.MfaPresenter;
import login.service.LoginService;

import app.di8.Factory;
import app.di8.Preconditions;

import com.renvetro.mobile.framework.security.base.SecurityManager;
import com.renvetro.mobile.framework.security.securestorage.SecureStorageManager;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.ralvirio.mobile.domain_common.obneza.service.ObnezaService;
import com.google.gson.Gson;

import javax.inject.Provider;

import rules.RulesManager;

/**
 * Factory for LoginService. It resolves twelve providers and passes the results to
 * ObnezaModule.provideObnezaCore. Nothing is cached here, so every get() calls the module
 * again.
 */
public final class CoreFactory2 implements Factory<LoginService> {
  /**
   * Module whose provideObnezaCore does the actual construction. It is used as the instance
   * argument to proxyProvideObnezaCore, so a null module is not caught at construction and only
   * fails with a NullPointerException when get() runs.
   */
  private final ObnezaModule module;

  /**
   * One provider field per provideObnezaCore parameter, in the same order.
   */
  private final Provider<FingerprintAuthenticator> authServiceProvider;

  /**
   * Yields the StorageSession that goes in second, in the parameter that provideObnezaCore calls
   * config; match providers to parameters by type when editing.
   */
  private final Provider<StorageSession> configProvider;

  /**
   * Yields the ApiService2 passed third, in the tracker position.
   */
  private final Provider<ApiService2> trackerProvider;

  private final Provider<SecureStorageManager> storageProvider;

  /**
   * Yields the MfaPresenter passed fifth, in the position provideObnezaCore calls prefs.
   */
  private final Provider<MfaPresenter> prefsProvider;

  private final Provider<SecurityManager> securityProvider;

  private final Provider<ObnezaService> obnezaServiceProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Yields the RulesManager passed tenth, in the position provideObnezaCore calls analytics.
   */
  private final Provider<RulesManager> analyticsProvider;

  private final Provider<AppFlowPerfLogger> perfLoggerProvider;

  /**
   * Yields the IdentityServiceApi passed last, in the featureFlags position.
   */
  private final Provider<IdentityServiceApi> featureFlagsProvider;

  /**
   * Stores each provider without calling it or checking it for null, so nothing is resolved here.
   * A null provider only surfaces as a NullPointerException on the first get().
   */
  public CoreFactory2(
          ObnezaModule module
          , Provider<FingerprintAuthenticator> authServiceProvider
          , Provider<StorageSession> configProvider
          , Provider<ApiService2> trackerProvider
          , Provider<SecureStorageManager> storageProvider
          , Provider<MfaPresenter> prefsProvider
          , Provider<SecurityManager> securityProvider
          , Provider<ObnezaService> obnezaServiceProvider
          , Provider<Context> contextProvider
          , Provider<Gson> gsonProvider
          , Provider<RulesManager> analyticsProvider
          , Provider<AppFlowPerfLogger> perfLoggerProvider
          , Provider<IdentityServiceApi> featureFlagsProvider
  ) {
    this.module = module;
    this.authServiceProvider = authServiceProvider;
    this.configProvider = configProvider;
    this.trackerProvider = trackerProvider;
    this.storageProvider = storageProvider;
    this.prefsProvider = prefsProvider;
    this.securityProvider = securityProvider;
    this.obnezaServiceProvider = obnezaServiceProvider;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
    this.analyticsProvider = analyticsProvider;
    this.perfLoggerProvider = perfLoggerProvider;
    this.featureFlagsProvider = featureFlagsProvider;
  }

  @Override
  public LoginService get() {
    // Every provider is invoked on each call, in provideObnezaCore's parameter order. One that
    // throws stops the build before the module is reached.
    return proxyProvideObnezaCore(module, authServiceProvider.get(), configProvider.get(), trackerProvider.get(), storageProvider.get(), prefsProvider.get(), securityProvider.get(), obnezaServiceProvider.get(), contextProvider.get(), gsonProvider.get(), analyticsProvider.get(), perfLoggerProvider.get(), featureFlagsProvider.get());
  }

  /**
   * Static route to the constructor with an identical parameter list. It adds no checks, so the
   * two are interchangeable.
   */
  public static CoreFactory2 create(
          ObnezaModule module
          , Provider<FingerprintAuthenticator> authServiceProvider
          , Provider<StorageSession> configProvider
          , Provider<ApiService2> trackerProvider
          , Provider<SecureStorageManager> storageProvider
          , Provider<MfaPresenter> prefsProvider
          , Provider<SecurityManager> securityProvider
          , Provider<ObnezaService> obnezaServiceProvider
          , Provider<Context> contextProvider
          , Provider<Gson> gsonProvider
          , Provider<RulesManager> analyticsProvider
          , Provider<AppFlowPerfLogger> perfLoggerProvider
          , Provider<IdentityServiceApi> featureFlagsProvider
  ) {
    return new CoreFactory2(
            module
            , authServiceProvider
            , configProvider
            , trackerProvider
            , storageProvider
            , prefsProvider
            , securityProvider
            , obnezaServiceProvider
            , contextProvider
            , gsonProvider
            , analyticsProvider
            , perfLoggerProvider
            , featureFlagsProvider
    );
  }

  /**
   * Takes values that are already resolved, so it can be called without providers. Argument order
   * must match provideObnezaCore exactly.
   */
  public static LoginService proxyProvideObnezaCore(ObnezaModule instance, FingerprintAuthenticator authService,
                                                      StorageSession config, ApiService2 tracker, SecureStorageManager storage
          , MfaPresenter prefs, SecurityManager security, ObnezaService obnezaService
          , Context context, Gson gson, RulesManager analytics, AppFlowPerfLogger perfLogger
          , IdentityServiceApi featureFlags) {
    // The module's result goes through Preconditions.checkNotNull with a message stating that a
    // non-@Nullable provider method may not return null. Any exception thrown by the
    // ObnezaOnboardingImpl constructor propagates out of this call unchanged.
    return Preconditions.checkNotNull(instance.provideObnezaCore(authService, config, tracker, storage, prefs, security, obnezaService, context, gson, analytics, perfLogger, featureFlags), "Cannot return null from a non-@Nullable @Provides method");
  }
}
