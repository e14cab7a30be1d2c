/*
 * Builds a WealthDashboardViewModel by forwarding six dependencies, including an MfaPresenter, to
 * OrderModule.provideOrder. The class keeps no state and returns the module's result only after a
 * non-null check.
 */
package app.dashboard.inject;

import app.dashboard.WealthDashboardViewModel;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.network.api.CitiMobileApi;
import app.mfa.MfaPresenter;
import rules.RulesManager;

import com.google.gson.Gson;

import kdkj.strings.StringIndexer;

public final class OrderFactory implements bo.d_2<WealthDashboardViewModel> {
  /**
   * Forwards the six dependencies in the module's order. Returns what dagger.internal.Preconditions.checkNotNull yields for the
   * built WealthDashboardViewModel.
   */
  public static WealthDashboardViewModel provideOrder(OrderModule instance,
      StorageSession sessionManager, ContentApi contentAPI, CitiMobileApi cmAPIViewModel,
      MfaPresenter alertManager, RulesManager settings, Gson aGson) {
    // If the module returns null, checkNotNull throws a NullPointerException carrying the indexed
    // string. Otherwise the model is returned as built.
    return dagger.internal.Preconditions.checkNotNull(instance.provideOrder(sessionManager, contentAPI, cmAPIViewModel, alertManager, settings, aGson), StringIndexer._getString("5770"));
  }
}
