package dormevik.di;

import wealth.dashboard.WealthDashboardViewModel;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.mfa.MfaPresenter;
import app.dormevik.DormeVikService2;
import app.di8.d_2;
import app.di8.Preconditions;
import rules.RulesManager;

import com.google.gson.Gson;

public final class InvestPortfolioModule_ProvidePresenterFactory implements d_2<WealthDashboardViewModel> {
  /**
   * Six dependencies are forwarded in the module method's order, and the result is passed to Preconditions.checkNotNull
   * with the null-provision message.
   */
  public static WealthDashboardViewModel provideInvestPortfolioPresenter(InvestPortfolioModule instance,
      StorageSession storageSession, ContentApi contentApi, RulesManager rulesManager, Gson gson,
      DormeVikService2 dormeVikService, MfaPresenter mfaPresenter) {
    return Preconditions.checkNotNull(instance.provideInvestPortfolioPresenter(storageSession, contentApi, rulesManager, gson, dormeVikService, mfaPresenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
