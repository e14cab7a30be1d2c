/*
 * Static helper that calls providePayNowSummaryViewModel on the given module and passes the view
 * model to Preconditions.checkNotNull.
 */
package paynow.di;

import com.google.gson.Gson;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.di8.Factory;
import app.di8.Preconditions;
import rules.RulesManager;
import paynow.viewmodel.PayNow700ViewModel;

public final class PayNowSummaryModule_ProvideViewModelFactory implements Factory<PayNow700ViewModel> {
  public static PayNow700ViewModel proxyProvidePayNowSummaryViewModel(PayNowSummaryModule instance,
      StorageSession session, ContentApi contentApi, RulesManager rulesManager, Gson gson) {
    // The four arguments go through in the module method's order: session, contentApi,
    // rulesManager, gson.
    return Preconditions.checkNotNull(instance.providePayNowSummaryViewModel(session, contentApi, rulesManager, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
