/*
 * Resolves the twelve dependencies of PushNotificationModule.provideNotificationService through
 * javax.inject Providers and calls that method on get(). The constructor and create only store the
 * providers, and proxyProvideService is the path for callers that already hold instances.
 * managerProvider supplies a PushNotificationRepository, the type provideNotificationManager
 * produces, so that repository must be obtainable before this service can be built. Nothing is
 * cached, so each get() builds a new MoEngageEnrollmentManager.
 */
package pushnotification.di;

import android.content.Context;

import app.bridge.StorageSession;
import app.identity.IdentityServiceApi;
import app.interdiction.ApiService2;
import app.mfa.MfaPresenter;
import rules.RulesManager;
import app.servicing.PushNotificationRepository;
import app.servicing.ServicingEventRepository;
import auth.api.AuthService;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.starter.pushnotification.service.PNProxyService;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.google.gson.Gson;

import javax.inject.Provider;

import app.di8.d_2;
import app.di8.Preconditions;

public final class PushNotificationModule_ProvideServiceFactory implements d_2<ServicingEventRepository> {
  private final PushNotificationModule module;

  /**
   * Match fields by type: configProvider yields the StorageSession and networkProvider the
   * RulesManager, the first two arguments.
   */
  private final Provider<StorageSession> configProvider;

  private final Provider<RulesManager> networkProvider;

  /**
   * Supplies the IdentityServiceApi that provideNotificationService receives as crypto.
   */
  private final Provider<IdentityServiceApi> cryptoProvider;

  /**
   * Supplies the PushNotificationRepository passed as the fourth argument, the one named manager.
   */
  private final Provider<PushNotificationRepository> managerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<PNProxyService> pnProxyServiceProvider;

  /**
   * Supplies the ApiService2 that provideNotificationService receives as deviceRepository.
   */
  private final Provider<ApiService2> deviceProvider;

  private final Provider<IKeyValueStore> storeProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Supplies the AuthService that provideNotificationService receives as logoutReporter.
   */
  private final Provider<AuthService> loggerProvider;

  /**
   * Supplies the MfaPresenter that becomes the tokenManager argument.
   */
  private final Provider<MfaPresenter> tokenProvider;

  private final Provider<AppFlowPerfLogger> perfLoggerProvider;

  public PushNotificationModule_ProvideServiceFactory(PushNotificationModule module,
      Provider<StorageSession> configProvider, Provider<RulesManager> networkProvider,
      Provider<IdentityServiceApi> cryptoProvider,
      Provider<PushNotificationRepository> managerProvider, Provider<Context> contextProvider,
      Provider<PNProxyService> pnProxyServiceProvider, Provider<ApiService2> deviceProvider,
      Provider<IKeyValueStore> storeProvider, Provider<Gson> gsonProvider,
      Provider<AuthService> loggerProvider, Provider<MfaPresenter> tokenProvider,
      Provider<AppFlowPerfLogger> perfLoggerProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.networkProvider = networkProvider;
    this.cryptoProvider = cryptoProvider;
    this.managerProvider = managerProvider;
    this.contextProvider = contextProvider;
    this.pnProxyServiceProvider = pnProxyServiceProvider;
    this.deviceProvider = deviceProvider;
    this.storeProvider = storeProvider;
    this.gsonProvider = gsonProvider;
    this.loggerProvider = loggerProvider;
    this.tokenProvider = tokenProvider;
    this.perfLoggerProvider = perfLoggerProvider;
  }

  /**
   * Only wraps the constructor; no provider is checked or called here, so a null one surfaces as a
   * NullPointerException in get().
   */
  public static PushNotificationModule_ProvideServiceFactory create(PushNotificationModule module,
      Provider<StorageSession> configProvider, Provider<RulesManager> networkProvider,
      Provider<IdentityServiceApi> cryptoProvider,
      Provider<PushNotificationRepository> managerProvider, Provider<Context> contextProvider,
      Provider<PNProxyService> pnProxyServiceProvider, Provider<ApiService2> deviceProvider,
      Provider<IKeyValueStore> storeProvider, Provider<Gson> gsonProvider,
      Provider<AuthService> loggerProvider, Provider<MfaPresenter> tokenProvider,
      Provider<AppFlowPerfLogger> perfLoggerProvider) {
    return new PushNotificationModule_ProvideServiceFactory(module, configProvider, networkProvider, cryptoProvider, managerProvider, contextProvider, pnProxyServiceProvider, deviceProvider, storeProvider, gsonProvider, loggerProvider, tokenProvider, perfLoggerProvider);
  }

  /**
   * For callers that already hold resolved instances. Every argument passes straight to
   * provideNotificationService, and the result goes through Preconditions.checkNotNull.
   */
  public static ServicingEventRepository proxyProvideService(PushNotificationModule instance,
      StorageSession service, RulesManager rules, IdentityServiceApi crypto,
      PushNotificationRepository manager, Context context, PNProxyService pnProxyService,
      ApiService2 deviceRepository, IKeyValueStore store, Gson gson, AuthService logoutReporter,
      MfaPresenter tokenManager, AppFlowPerfLogger appFlowPerfLogger) {
    return Preconditions.checkNotNull(instance.provideNotificationService(service, rules, crypto, manager, context, pnProxyService, deviceRepository, store, gson, logoutReporter, tokenManager, appFlowPerfLogger), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ServicingEventRepository get() {
    // Providers are called left to right in argument order, so managerProvider, the fourth, is
    // resolved after the IdentityServiceApi and before the Context, and every get() asks all
    // twelve providers again.
    return proxyProvideService(module, configProvider.get(), networkProvider.get(), cryptoProvider.get(), managerProvider.get(), contextProvider.get(), pnProxyServiceProvider.get(), deviceProvider.get(), storeProvider.get(), gsonProvider.get(), loggerProvider.get(), tokenProvider.get(), perfLoggerProvider.get());
  }
}
