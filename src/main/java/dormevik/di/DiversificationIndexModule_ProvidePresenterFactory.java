package dormevik.di;

import wealth.dashboard.WealthDashboard230ViewModel;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.di8.d_2;
import app.di8.Preconditions;
import rules.RulesManager;

import com.google.gson.Gson;

public final class DiversificationIndexModule_ProvidePresenterFactory implements d_2<WealthDashboard230ViewModel> {
  /**
   * Forwards the four dependencies in the module method's order, then passes the result to Preconditions.checkNotNull
   * with the null-provision message.
   */
  public static WealthDashboard230ViewModel provideDiversificationIndexPresenter(DiversificationIndexModule instance,
      StorageSession storageSession, ContentApi contentApi, RulesManager rulesManager, Gson gson) {
    return Preconditions.checkNotNull(instance.provideDiversificationIndexPresenter(storageSession, contentApi, rulesManager, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
