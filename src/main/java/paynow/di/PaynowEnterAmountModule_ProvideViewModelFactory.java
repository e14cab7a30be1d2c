/*
 * Static helper that calls providePaynowEnterAmountViewModel on the given module with seven
 * collaborators. It then passes the view model to Preconditions.checkNotNull.
 */
package paynow.di;

import com.google.gson.Gson;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.di8.Factory;
import app.di8.Preconditions;
import ixtenex.IxteNexManager;
import core.ApiConfig;
import rules.RulesManager;
import paymentapi.TransferService;
import paynow.viewmodel.PayNow200ViewModel;

public final class PaynowEnterAmountModule_ProvideViewModelFactory implements Factory<PayNow200ViewModel> {
  public static PayNow200ViewModel proxyProvidePaynowEnterAmountViewModel(
      PaynowEnterAmountModule instance, StorageSession storageSession, ContentApi contentApi,
      ApiConfig apiConfig, Gson gson, RulesManager rulesManager,
      IxteNexManager ixteNexManager, TransferService transferService) {
    // The seven arguments pass through in the module method's order, from storageSession through
    // ixteNexManager and transferService.
    return Preconditions.checkNotNull(instance.providePaynowEnterAmountViewModel(storageSession, contentApi, apiConfig, gson, rulesManager, ixteNexManager, transferService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
