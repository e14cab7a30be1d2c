package dormevik.di;

import wealth.dashboard.WealthDashboard230ViewModel;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.di8.d_2;
import app.di8.f_2;
import rules.RulesManager;

import com.google.gson.Gson;

public final class DiversificationIndexModule_ProvidePresenterFactory implements d_2<WealthDashboard230ViewModel> {
  /**
   * Forwards the four dependencies in the module method's order, then passes the result to f_2.c
   * with the null-provision message.
   */
  public static WealthDashboard230ViewModel provideDiversificationIndexPresenter(DiversificationIndexModule instance,
      StorageSession storageSession, ContentApi contentApi, RulesManager rulesManager, Gson gson) {
    return f_2.c(instance.provideDiversificationIndexPresenter(storageSession, contentApi, rulesManager, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
