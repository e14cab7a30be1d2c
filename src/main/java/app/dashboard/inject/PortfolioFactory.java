/*
 * Builds a LoanOfferViewModel by forwarding five dependencies to PortfolioModule.providePortfolio.
 * No state is held, and the built model is only returned after a non-null check.
 */
package app.dashboard.inject;

import app.dashboard.LoanOfferViewModel;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.network.api.CitiMobileApi;
import events.EventBus;
import rules.RulesManager;

import kdkj.strings.StringIndexer;

public final class PortfolioFactory implements bo.d_2<LoanOfferViewModel> {
  /**
   * Must keep the argument order of PortfolioModule.providePortfolio. The built view model is
   * returned through dagger.internal.Preconditions.checkNotNull.
   */
  public static LoanOfferViewModel providePortfolio(PortfolioModule instance,
      StorageSession sessionManager, ContentApi contentAPI, CitiMobileApi cmAPIViewModel,
      EventBus eventBus, RulesManager settings) {
    // A null from the module makes checkNotNull throw a NullPointerException. eventBus is fourth
    // and settings fifth, as in the module.
    return dagger.internal.Preconditions.checkNotNull(instance.providePortfolio(sessionManager, contentAPI, cmAPIViewModel, eventBus, settings), StringIndexer._getString("5854"));
  }
}
