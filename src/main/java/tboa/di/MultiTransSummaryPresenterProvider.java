/*
 * Builds the TboaPreConfirmationViewModel for the multi-transaction summary screen through
 * SummaryFragmentModule.createMultiTransSummaryPresenter. MultiTransSummaryFactoryProvider then
 * wraps it.
 */
package tboa.di;

import com.google.gson.Gson;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.di8.Factory;
import app.di8.Preconditions;
import taldavan.TboaPreConfirmationViewModel;
import paybills.api.BillPaymentService;
import rules.RulesManager;

public final class MultiTransSummaryPresenterProvider implements Factory<TboaPreConfirmationViewModel> {

  public static TboaPreConfirmationViewModel proxyProvideMultiTransSummaryPresenter(
      SummaryFragmentModule instance, StorageSession storageSession, ContentApi contentApi, BillPaymentService billPaymentService, RulesManager rulesManager, Gson gson) {
    // All five services are passed in the module's parameter order. The result is checked with
    // Preconditions.checkNotNull, whose message forbids a null return.
    return Preconditions.checkNotNull(
        instance.createMultiTransSummaryPresenter(
            storageSession, contentApi, billPaymentService, rulesManager, gson),
        "Cannot return null from a non-@Nullable @Provides method");
  }

}
