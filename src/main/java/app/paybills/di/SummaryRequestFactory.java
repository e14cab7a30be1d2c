/*
 * Supplies an AddBillPayeeAdhocViewModel by passing five dependencies to a SummaryRequestModule
 * and refusing a null result.
 */
package app.paybills.di;

import app.billpay2.AddBillPayeeAdhocViewModel;
import app.bridge.StorageSession;
import app.content.ContentApi;
import paybills.api.BillPaymentService;
import rules.RulesManager;

import com.google.gson.Gson;

public final class SummaryRequestFactory implements bo.d_2<AddBillPayeeAdhocViewModel> {
  /**
   * Forwards mgr, gson, session, api and service in that order; a null return makes checkNotNull
   * throw NullPointerException with the message.
   */
  public static AddBillPayeeAdhocViewModel provideSummaryRequest(SummaryRequestModule instance,
      RulesManager mgr, Gson gson, StorageSession session, ContentApi api,
      BillPaymentService service) {
    return dagger.internal.Preconditions.checkNotNull(instance.createSummaryRequest(mgr, gson, session, api, service), "Cannot return null from a non-@Nullable @Provides method");
  }
}
