/*
 * Builds a DashboardViewModel7 by forwarding six dependencies to TransferModule.provideTransfer.
 * The class keeps no state and returns the model only after a non-null check.
 */
package app.dashboard.inject;

import app.dashboard.DashboardViewModel7;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.network.api.CitiMobileApi;
import rules.RulesManager;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.google.gson.Gson;

import kdkj.strings.StringIndexer;

public final class TransferFactory implements bo.d_2<DashboardViewModel7> {
  /**
   * Keeps the argument order of TransferModule.provideTransfer. The built DashboardViewModel7 is
   * returned through dagger.internal.Preconditions.checkNotNull.
   */
  public static DashboardViewModel7 provideTransfer(TransferModule instance,
      StorageSession sessionManager, ContentApi contentAPI, CitiMobileApi cmAPIViewModel,
      RulesManager settings, Gson aGson, IKeyValueStore kvs) {
    // If the module returns null, checkNotNull throws a NullPointerException with the indexed
    // string. kvs is the last argument, as in the module.
    return dagger.internal.Preconditions.checkNotNull(instance.provideTransfer(sessionManager, contentAPI, cmAPIViewModel, settings, aGson, kvs), StringIndexer._getString("6000"));
  }
}
