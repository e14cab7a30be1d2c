package payments.prepaid.di;

import com.google.gson.Gson;

import app.bridge.StorageSession;
import app.content.ContentApi;
import rules.RulesManager;
import app.di8.d_2;
import app.di8.Preconditions;
import paybills.viewmodel.PayBillsDetailViewModel;

public final class TopUpSummaryModule_ProvideViewModelFactory implements d_2<PayBillsDetailViewModel> {
  /**
   * Static entry that forwards the four dependencies, in the module's parameter order, to
   * provideViewModel and passes the result to Preconditions.checkNotNull.
   */
  public static PayBillsDetailViewModel provideViewModel(TopUpSummaryModule instance,
      StorageSession storageSession, ContentApi contentApi, RulesManager rulesManager, Gson gson) {
    return Preconditions.checkNotNull(instance.provideViewModel(storageSession, contentApi, rulesManager, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
