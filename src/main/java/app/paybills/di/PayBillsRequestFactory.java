/*
 * Supplies a BillPayContentViewModel by passing session, content, service, rules and Gson
 * dependencies to a PayBillsRequestModule, rejecting a null result.
 */
package app.paybills.di;

import app.billpay2.BillPayContentViewModel;
import app.bridge.StorageSession;
import app.content.ContentApi;
import paybills.api.BillPaymentService;
import rules.RulesManager;

import com.google.gson.Gson;

public final class PayBillsRequestFactory implements bo.d_2<BillPayContentViewModel> {
  /**
   * The service argument is still required here even though only four values reach the view model;
   * checkNotNull throws NullPointerException on null.
   */
  public static BillPayContentViewModel providePayBillsRequest(PayBillsRequestModule instance,
      StorageSession session, ContentApi api, BillPaymentService service, RulesManager mgr,
      Gson gson) {
    return dagger.internal.Preconditions.checkNotNull(instance.createPayBillsRequest(session, api, service, mgr, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
