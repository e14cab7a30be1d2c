/*
 * Supplies a BillPayViewModel by passing five dependencies to FragmentModule's
 * createPayBillsRepository and refusing a null result.
 */
package app.paybills.di;

import app.bridge.StorageSession;
import app.billpay2.BillPayViewModel;
import app.content.ContentApi;
import paybills.api.BillPaymentService;
import rules.RulesManager;

import com.google.gson.Gson;

public final class PayBillsRepositoryFactory implements bo.d_2<BillPayViewModel> {
  /**
   * Arguments are forwarded in the order received; a null return makes checkNotNull throw a
   * NullPointerException carrying the message.
   */
  public static BillPayViewModel providePayBillsRepository(FragmentModule instance,
      StorageSession session, ContentApi api, BillPaymentService service, RulesManager mgr,
      Gson gson) {
    return dagger.internal.Preconditions.checkNotNull(instance.createPayBillsRepository(session, api, service, mgr, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
