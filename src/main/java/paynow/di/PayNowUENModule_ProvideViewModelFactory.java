/*
 * Static helper that calls providePayNowUENViewModel on the given module and passes the result to
 * Preconditions.checkNotNull.
 */
package paynow.di;

import com.google.gson.Gson;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.di8.Factory;
import app.di8.Preconditions;
import rules.RulesManager;
import paynow.viewmodel.PayNowBaseViewModel;

public final class PayNowUENModule_ProvideViewModelFactory implements Factory<PayNowBaseViewModel> {
  public static PayNowBaseViewModel proxyProvidePayNowUENViewModel(PayNowUENModule instance,
      Gson gson, StorageSession session, ContentApi contentApi, RulesManager rulesManager) {
    // The arguments keep the module method's order: gson, session, contentApi, rulesManager.
    return Preconditions.checkNotNull(instance.providePayNowUENViewModel(gson, session, contentApi, rulesManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
