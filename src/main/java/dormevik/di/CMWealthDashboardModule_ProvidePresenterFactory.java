/*
 * Static bridge to CMWealthDashboardModule.provideCMWealthDashboardPresenter: the caller supplies
 * the module instance and all twelve dependencies, and the presenter comes back through the null
 * check.
 */
package dormevik.di;

import wealth.dashboard.CMWealthDashboardPresenter;

import app.analytics2.AnalyticsTracker;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.mfa.MfaPresenter;
import app.dormevik.DormeVikService2;
import accessibility.AccessibilityManager2;
import app.di8.d_2;
import app.di8.Preconditions;
import navigation.DashboardNavigator;
import glassbox.GlassboxManager;
import features.FeatureFlags;
import rules.RulesManager;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.google.gson.Gson;

/**
 * Holds no state: each call re-runs the module method, which constructs a new
 * CMWealthDashboardPresenter.
 */
public final class CMWealthDashboardModule_ProvidePresenterFactory implements d_2<CMWealthDashboardPresenter> {
  /**
   * The parameters after the module mirror the module method's order one for one, so adding,
   * removing or reordering a dependency there has to be repeated here in the same position.
   */
  public static CMWealthDashboardPresenter provideCMWealthDashboardPresenter(CMWealthDashboardModule instance,
      StorageSession storageSession, ContentApi contentApi, RulesManager rulesManager, Gson gson, AnalyticsTracker analyticsTracker,
      DashboardNavigator navigation, DormeVikService2 dormeVikService, MfaPresenter mfaPresenter, IKeyValueStore keyValueStore,
      FeatureFlags featureFlags, AccessibilityManager2 accessibilityManager, GlassboxManager glassboxManager) {
    // The module result is passed to Preconditions.checkNotNull with the null-provision message.
    return Preconditions.checkNotNull(instance.provideCMWealthDashboardPresenter(storageSession, contentApi, rulesManager, gson, analyticsTracker, navigation, dormeVikService, mfaPresenter, keyValueStore, featureFlags, accessibilityManager, glassboxManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
