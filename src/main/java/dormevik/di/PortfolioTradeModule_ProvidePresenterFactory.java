/*
 * Static bridge to PortfolioTradeModule.providePortfolioTradePresenter: it forwards the five
 * dependencies to the module instance in the same order and returns the
 * MutualFundPortfolioViewModel after the null check.
 */
package dormevik.di;

import wealth.dashboard.MutualFundPortfolioViewModel;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.di8.d_2;
import app.di8.Preconditions;
import rules.RulesManager;
import features.FeatureFlags;

import com.google.gson.Gson;

public final class PortfolioTradeModule_ProvidePresenterFactory implements d_2<MutualFundPortfolioViewModel> {
  /**
   * Keeps no state; each call re-runs the module method and so yields a new view model.
   */
  public static MutualFundPortfolioViewModel providePortfolioTradePresenter(PortfolioTradeModule instance,
      StorageSession storageSession, ContentApi contentApi, RulesManager rulesManager, Gson gson,
      FeatureFlags featureFlags) {
    // The module result is passed to Preconditions.checkNotNull with the null-provision message.
    return Preconditions.checkNotNull(instance.providePortfolioTradePresenter(storageSession, contentApi, rulesManager, gson, featureFlags), "Cannot return null from a non-@Nullable @Provides method");
  }
}
