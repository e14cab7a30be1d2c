/*
 * Supplies a DashboardNavigator by pulling one value from each of fifteen providers and passing
 * them, with a DashboardTabbarModule, to the module's provideDashboardNavigator. The constructor
 * and create only store the providers. No dependency is resolved until get() runs, and each get()
 * resolves all of them again and asks the module once more through provideDashboardTabbar. The
 * static method can be called directly when the caller already holds every instance. All fields
 * are assigned once in the constructor and are final.
 */
package app.dashboard.inject;

import app.bridge.StorageSession;
import app.remote.Readiness;
import app.identity.IdentityServiceApi;
import app.mfa.AuthStateHandler;
import app.auth.fingerprint.FingerprintAuthenticator;
import guard.FragmentStateGuard;
import ixtenex.IxteNexManager;
import rules.RulesManager;
import features.FeatureFlags;
import flash.FlashManager;
import navigation.DashboardNavigator;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.renvetro.mobile.pt3.starter.dashboard.view.DashboardTabbarActivity;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.google.gson.Gson;

import javax.inject.Provider;

import kdkj.strings.StringIndexer;

public final class DashboardTabbarFactory implements bo.d_2<DashboardNavigator> {
  /**
   * The module that does the actual construction; it is passed unchanged as the first argument of
   * provideDashboardTabbar.
   */
  private final DashboardTabbarModule component;

  /**
   * Field names do not always match the type they carry: settingsProvider yields a RulesManager
   * and navigatorProvider a FingerprintAuthenticator. When wiring, go by each Provider's type
   * argument.
   */
  private final Provider<DashboardTabbarActivity> activityProvider;

  private final Provider<IxteNexManager> tabbarHelperProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<IKeyValueStore> keyValueStoreProvider;

  private final Provider<RulesManager> settingsProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<StorageSession> contextProvider;

  private final Provider<FeatureFlags> sessionProvider;

  private final Provider<Readiness> networkProvider;

  private final Provider<FragmentStateGuard> apiProvider;

  private final Provider<FlashManager> tokenProvider;

  private final Provider<AppFlowPerfLogger> perfLoggerProvider;

  private final Provider<AuthStateHandler> analyticsProvider;

  private final Provider<IdentityServiceApi> featureProvider;

  private final Provider<FingerprintAuthenticator> navigatorProvider;

  /**
   * Parameter order here is the same as in create(), which forwards its arguments by position.
   * Keep both lists and the assignments below aligned when adding a provider.
   */
  public DashboardTabbarFactory(DashboardTabbarModule component,
      Provider<DashboardTabbarActivity> activityProvider,
      Provider<IxteNexManager> tabbarHelperProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<IKeyValueStore> keyValueStoreProvider,
      Provider<RulesManager> settingsProvider, Provider<Gson> gsonProvider,
      Provider<StorageSession> contextProvider, Provider<FeatureFlags> sessionProvider,
      Provider<Readiness> networkProvider, Provider<FragmentStateGuard> apiProvider,
      Provider<FlashManager> tokenProvider, Provider<AppFlowPerfLogger> perfLoggerProvider,
      Provider<AuthStateHandler> analyticsProvider,
      Provider<IdentityServiceApi> featureProvider,
      Provider<FingerprintAuthenticator> navigatorProvider) {
    this.component = component;
    this.activityProvider = activityProvider;
    this.tabbarHelperProvider = tabbarHelperProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.keyValueStoreProvider = keyValueStoreProvider;
    this.settingsProvider = settingsProvider;
    this.gsonProvider = gsonProvider;
    this.contextProvider = contextProvider;
    this.sessionProvider = sessionProvider;
    this.networkProvider = networkProvider;
    this.apiProvider = apiProvider;
    this.tokenProvider = tokenProvider;
    this.perfLoggerProvider = perfLoggerProvider;
    this.analyticsProvider = analyticsProvider;
    this.featureProvider = featureProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public DashboardNavigator get() {
    // keyValueStoreProvider.get() is called twice, once for kvs and once for pref. Whether both
    // receive one instance depends on how that provider is scoped. Java evaluates arguments left
    // to right, so providers whose get() has side effects run in exactly this sequence.
    return provideDashboardTabbar(component, activityProvider.get(), tabbarHelperProvider.get(), errorHandlerProvider.get(), keyValueStoreProvider.get(), settingsProvider.get(), gsonProvider.get(), contextProvider.get(), sessionProvider.get(), networkProvider.get(), apiProvider.get(), tokenProvider.get(), perfLoggerProvider.get(), keyValueStoreProvider.get(), analyticsProvider.get(), featureProvider.get(), navigatorProvider.get());
  }

  /**
   * Static counterpart of the constructor. Two create calls with the same providers give two
   * independent factories, and each resolves its dependencies only on its own get() calls.
   */
  public static DashboardTabbarFactory create(DashboardTabbarModule component,
      Provider<DashboardTabbarActivity> activityProvider,
      Provider<IxteNexManager> tabbarHelperProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<IKeyValueStore> keyValueStoreProvider,
      Provider<RulesManager> settingsProvider, Provider<Gson> gsonProvider,
      Provider<StorageSession> contextProvider, Provider<FeatureFlags> sessionProvider,
      Provider<Readiness> networkProvider, Provider<FragmentStateGuard> apiProvider,
      Provider<FlashManager> tokenProvider, Provider<AppFlowPerfLogger> perfLoggerProvider,
      Provider<AuthStateHandler> analyticsProvider,
      Provider<IdentityServiceApi> featureProvider,
      Provider<FingerprintAuthenticator> navigatorProvider) {
    return new DashboardTabbarFactory(component, activityProvider, tabbarHelperProvider, errorHandlerProvider, keyValueStoreProvider, settingsProvider, gsonProvider, contextProvider, sessionProvider, networkProvider, apiProvider, tokenProvider, perfLoggerProvider, analyticsProvider, featureProvider, navigatorProvider);
  }

  /**
   * kvs and pref share a type, so only their position separates them when they are forwarded to
   * the module. The module's result goes through dagger.internal.Preconditions.checkNotNull with an indexed string before it is
   * returned. Add or move a dependency here, in get(), in the constructor and in the module method
   * all together.
   */
  public static DashboardNavigator provideDashboardTabbar(DashboardTabbarModule instance,
      DashboardTabbarActivity activity, IxteNexManager tabbarHelper, ErrorHandler errorHandler,
      IKeyValueStore kvs, RulesManager settings, Gson aGson, StorageSession sessionManager,
      FeatureFlags sessionManager2, Readiness networkStatusManager,
      FragmentStateGuard missedAPIManager, FlashManager sessionManager3,
      AppFlowPerfLogger perfHelper, IKeyValueStore pref, AuthStateHandler analyticsTracker,
      IdentityServiceApi feature, FingerprintAuthenticator biometricHelper) {
    // Sixteen values go to the module, with the two IKeyValueStore arguments fourth (kvs) and
    // thirteenth (pref). A null from provideDashboardNavigator makes checkNotNull throw a
    // NullPointerException.
    return dagger.internal.Preconditions.checkNotNull(instance.provideDashboardNavigator(activity, tabbarHelper, errorHandler, kvs, settings, aGson, sessionManager, sessionManager2, networkStatusManager, missedAPIManager, sessionManager3, perfHelper, pref, analyticsTracker, feature, biometricHelper), StringIndexer._getString("5922"));
  }
}
