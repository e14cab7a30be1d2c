package payments.prepaid.di;

import com.google.gson.Gson;

import core.ApiConfig;
import app.bridge.StorageSession;
import app.content.ContentApi;
import rules.RulesManager;
import app.di8.d_2;
import app.di8.Preconditions;
import paybills.api.BillPaymentService;
import paybills.viewmodel.PayBillsSubmitViewModel;

public final class ConfirmReviewModule_ProvideViewModelFactory implements d_2<PayBillsSubmitViewModel> {
  /**
   * Static entry that forwards the six dependencies, in the module's parameter order, to
   * provideViewModel and passes the result to Preconditions.checkNotNull.
   */
  public static PayBillsSubmitViewModel provideViewModel(ConfirmReviewModule instance,
      StorageSession storageSession, Gson gson, RulesManager featureFlags, ApiConfig repository,
      ContentApi contentAPI, BillPaymentService billpayService) {
    return Preconditions.checkNotNull(instance.provideViewModel(storageSession, gson, featureFlags, repository, contentAPI, billpayService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
