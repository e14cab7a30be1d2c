/*
 * Holds one Provider for each argument of PushNotificationModule.provideNotificationManager and,
 * on get(), resolves them all and calls that method. create and the constructor only store the
 * providers, so nothing is resolved until get(); proxyProvideManager lets callers that hold ready
 * instances skip the providers. The factory keeps no result, so each get() runs
 * provideNotificationManager again and builds a new PushNotificationManager.
 */
package pushnotification.di;

import app.bridge.StorageSession;
import app.interdiction.ApiService2;
import app.mfa.MfaPresenter;
import app.profile.UserProfileManager;
import rules.RulesManager;
import app.servicing.PushNotificationRepository;

import com.renvetro.mobile.framework.security.device.DeviceManager;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.starter.pushnotification.service.PNProxyService;
import com.renvetro.mobile.pt3.starter.pushnotification.service.PNService;
import com.google.gson.Gson;

import javax.inject.Provider;

import app.di8.d_2;
import app.di8.Preconditions;

public final class PushNotificationModule_ProvideManagerFactory implements d_2<PushNotificationRepository> {
  /**
   * The module whose provideNotificationManager does the building; get() always calls it on this
   * instance.
   */
  private final PushNotificationModule module;

  /**
   * Match fields by type: configProvider yields the StorageSession, deviceProvider the
   * ApiService2, tokenProvider the MfaPresenter and networkProvider the RulesManager.
   */
  private final Provider<StorageSession> configProvider;

  private final Provider<ApiService2> deviceProvider;

  private final Provider<DeviceManager> deviceManagerProvider;

  private final Provider<PNService> pnServiceProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<IKeyValueStore> storeProvider;

  private final Provider<MfaPresenter> tokenProvider;

  private final Provider<RulesManager> networkProvider;

  private final Provider<PNProxyService> pnProxyServiceProvider;

  private final Provider<UserProfileManager> userProfileManagerProvider;

  public PushNotificationModule_ProvideManagerFactory(PushNotificationModule module,
      Provider<StorageSession> configProvider, Provider<ApiService2> deviceProvider,
      Provider<DeviceManager> deviceManagerProvider, Provider<PNService> pnServiceProvider,
      Provider<Gson> gsonProvider, Provider<IKeyValueStore> storeProvider,
      Provider<MfaPresenter> tokenProvider, Provider<RulesManager> networkProvider,
      Provider<PNProxyService> pnProxyServiceProvider, Provider<UserProfileManager> userProfileManagerProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.deviceProvider = deviceProvider;
    this.deviceManagerProvider = deviceManagerProvider;
    this.pnServiceProvider = pnServiceProvider;
    this.gsonProvider = gsonProvider;
    this.storeProvider = storeProvider;
    this.tokenProvider = tokenProvider;
    this.networkProvider = networkProvider;
    this.pnProxyServiceProvider = pnProxyServiceProvider;
    this.userProfileManagerProvider = userProfileManagerProvider;
  }

  /**
   * Only wraps the constructor and checks nothing, so a null provider fails with a
   * NullPointerException only later, when get() calls it.
   */
  public static PushNotificationModule_ProvideManagerFactory create(PushNotificationModule module,
      Provider<StorageSession> configProvider, Provider<ApiService2> deviceProvider,
      Provider<DeviceManager> deviceManagerProvider, Provider<PNService> pnServiceProvider,
      Provider<Gson> gsonProvider, Provider<IKeyValueStore> storeProvider,
      Provider<MfaPresenter> tokenProvider, Provider<RulesManager> networkProvider,
      Provider<PNProxyService> pnProxyServiceProvider, Provider<UserProfileManager> userProfileManagerProvider) {
    return new PushNotificationModule_ProvideManagerFactory(module, configProvider, deviceProvider, deviceManagerProvider, pnServiceProvider, gsonProvider, storeProvider, tokenProvider, networkProvider, pnProxyServiceProvider, userProfileManagerProvider);
  }

  /**
   * Takes resolved instances in provideNotificationManager's parameter order and returns what
   * Preconditions.checkNotNull returns for the built repository.
   */
  public static PushNotificationRepository proxyProvideManager(PushNotificationModule instance,
      StorageSession service, ApiService2 stale, DeviceManager deviceManager,
      PNService serviceApi, Gson gson, IKeyValueStore store, MfaPresenter tokenManager,
      RulesManager rules, PNProxyService api, UserProfileManager userProfileManager) {
    return Preconditions.checkNotNull(instance.provideNotificationManager(service, stale, deviceManager, serviceApi, gson, store, tokenManager, rules, api, userProfileManager), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PushNotificationRepository get() {
    // Java evaluates arguments left to right, so the ten providers are queried in field order,
    // StorageSession first and UserProfileManager last, every time get() runs.
    return proxyProvideManager(module, configProvider.get(), deviceProvider.get(), deviceManagerProvider.get(), pnServiceProvider.get(), gsonProvider.get(), storeProvider.get(), tokenProvider.get(), networkProvider.get(), pnProxyServiceProvider.get(), userProfileManagerProvider.get());
  }
}
