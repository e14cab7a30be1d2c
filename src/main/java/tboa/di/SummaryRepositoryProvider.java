/*
 * Builds the TboaTransferPage behind the "FRAGMENT" factory of SummaryFragmentModule by passing
 * five services to createSummaryRepository. SummaryFragmentViewModelFactoryProvider then wraps it.
 */
package tboa.di;

import com.google.gson.Gson;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.di8.Factory;
import app.di8.Preconditions;
import paybills.api.BillPaymentService;
import rules.RulesManager;
import app.payments.tboa.TboaTransferPage;

public final class SummaryRepositoryProvider implements Factory<TboaTransferPage> {

  public static TboaTransferPage proxyProvideSummaryRepository(
      SummaryFragmentModule instance, StorageSession storageSession, ContentApi contentApi, BillPaymentService billPaymentService, RulesManager rulesManager, Gson gson) {
    // The result is checked with Preconditions.checkNotNull, whose message states that this
    // provider may not return null.
    return Preconditions.checkNotNull(
        instance.createSummaryRepository(
            storageSession, contentApi, billPaymentService, rulesManager, gson),
        "Cannot return null from a non-@Nullable @Provides method");
  }

}
