/*
 * Builds a CrossSellAcquisitionViewModel by handing thirteen dependencies to
 * DashboardModule.provideModel. The class keeps no state, so each call goes back to the module.
 * The result is checked for null before it is returned, which lets
 * DashboardFragmentFactoryProvider rely on a non-null model to wrap.
 */
package app.dashboard.inject;

import app.dashboard.CrossSellAcquisitionViewModel;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.network.api.CitiMobileApi;
import app.analytics2.AnalyticsTracker;
import app.cookie2.CookieSettings;
import navigation.DashboardNavigator;
import rules.RulesManager;
import events.EventBus;
import ixtenex.IxteNexManager;
import id.Analytics2;

import android.app.Application;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.google.gson.Gson;

import kdkj.strings.StringIndexer;

public final class DashboardModelFactory implements bo.d_2<CrossSellAcquisitionViewModel> {
  /**
   * All thirteen arguments are forwarded unchanged, in the module's order. Callers receive
   * whatever dagger.internal.Preconditions.checkNotNull returns for the built model and its indexed string.
   */
  public static CrossSellAcquisitionViewModel provideModel(DashboardModule instance,
      StorageSession session, ContentApi contentApi, CitiMobileApi mobileApi,
      RulesManager rulesManager, Gson gson, EventBus eventBus, IxteNexManager helper,
      DashboardNavigator service, AnalyticsTracker tracker, CookieSettings cookieSettings,
      Application application, Analytics2 analytics2, IKeyValueStore pref) {
    // If the module returned null, checkNotNull throws a NullPointerException with the indexed
    // string as its message. Otherwise the same reference comes back unchanged.
    return dagger.internal.Preconditions.checkNotNull(instance.provideModel(session, contentApi, mobileApi, rulesManager, gson, eventBus, helper, service, tracker, cookieSettings, application, analytics2, pref), StringIndexer._getString("5901"));
  }
}
