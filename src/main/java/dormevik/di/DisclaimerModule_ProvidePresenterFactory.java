package dormevik.di;

import wealth.dashboard.WealthDashboard200ViewModel;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.di8.d_2;
import app.di8.Preconditions;
import rules.RulesManager;

import com.google.gson.Gson;

public final class DisclaimerModule_ProvidePresenterFactory implements d_2<WealthDashboard200ViewModel> {
  /**
   * Forwards the dependencies in the module method's order and passes the result to Preconditions.checkNotNull with the
   * null-provision message.
   */
  public static WealthDashboard200ViewModel provideDisclaimerPresenter(DisclaimerModule instance,
      StorageSession storageSession, ContentApi contentApi, RulesManager rulesManager, Gson gson) {
    return Preconditions.checkNotNull(instance.provideDisclaimerPresenter(storageSession, contentApi, rulesManager, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
