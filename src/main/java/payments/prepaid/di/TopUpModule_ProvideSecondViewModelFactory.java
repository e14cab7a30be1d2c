/*
 * Gives a static way to obtain the top-up screen's IDPayBillMerchantViewModel from a TopUpModule
 * instance; the caller must already hold a PayEnterAmountViewModel, since the module builds the
 * merchant model around it.
 */
package payments.prepaid.di;

import com.google.gson.Gson;

import app.bridge.StorageSession;
import app.content.ContentApi;
import rules.RulesManager;
import app.di8.d_2;
import app.di8.Preconditions;
import idpay.bills.api.BillPayApi;
import paybills.viewmodel.IDPayBillMerchantViewModel;
import paybills.viewmodel.PayEnterAmountViewModel;

public final class TopUpModule_ProvideSecondViewModelFactory implements d_2<IDPayBillMerchantViewModel> {
  /**
   * Static entry that forwards all six dependencies, including the enter-amount view model, to
   * provideSecondViewModel and passes the result to Preconditions.checkNotNull.
   */
  public static IDPayBillMerchantViewModel provideSecondViewModel(TopUpModule instance,
      StorageSession storageSession, ContentApi contentApi, RulesManager featureFlags, Gson gson,
      BillPayApi billPayApi, PayEnterAmountViewModel enterAmountViewModel) {
    // Arguments keep the module's order, with featureFlags before gson; each call yields a new
    // merchant view model wrapping the given enter-amount view model.
    return Preconditions.checkNotNull(instance.provideSecondViewModel(storageSession, contentApi, featureFlags, gson, billPayApi, enterAmountViewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
