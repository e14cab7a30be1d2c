/*
 * Builds a DashboardViewModel5 by passing seven dependencies straight to
 * DetailsModule.provideDetails. The result is returned only after a non-null check, and the class
 * holds no fields.
 */
package app.dashboard.inject;

import app.dashboard.DashboardViewModel5;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.network.api.CitiMobileApi;
import rules.RulesManager;
import events.EventBus;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.google.gson.Gson;

import kdkj.strings.StringIndexer;

public final class DetailsFactory implements bo.d_2<DashboardViewModel5> {
  /**
   * Forwards the seven dependencies in the module's order, with EventBus last. The built
   * DashboardViewModel5 comes back through dagger.internal.Preconditions.checkNotNull.
   */
  public static DashboardViewModel5 provideDetails(DetailsModule instance,
      StorageSession sessionManager, ContentApi contentAPI, CitiMobileApi cmAPIViewModel,
      RulesManager settings, Gson aGson, IKeyValueStore kvs, EventBus eventBus) {
    // A null from the module raises a NullPointerException here. kvs sits sixth and must stay just
    // before eventBus to match the module's parameter order.
    return dagger.internal.Preconditions.checkNotNull(instance.provideDetails(sessionManager, contentAPI, cmAPIViewModel, settings, aGson, kvs, eventBus), StringIndexer._getString("6195"));
  }
}
