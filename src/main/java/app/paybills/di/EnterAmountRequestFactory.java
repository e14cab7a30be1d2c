/*
 * Supplies a PayBillsEnterAmountViewModel from seven dependencies, including IxteNexManager and
 * TransferService, by calling an EnterAmountRequestModule and refusing a null result.
 */
package app.paybills.di;

import app.billpay2.PayBillsEnterAmountViewModel;
import app.bridge.StorageSession;
import app.content.ContentApi;
import ixtenex.IxteNexManager;
import paymentapi.TransferService;
import paybills.api.BillPaymentService;
import rules.RulesManager;

import com.google.gson.Gson;

public final class EnterAmountRequestFactory implements bo.d_2<PayBillsEnterAmountViewModel> {
  /**
   * Arguments go to createEnterAmountRequest in the order received; if it returns null,
   * checkNotNull throws a NullPointerException with the message rather than passing null on.
   */
  public static PayBillsEnterAmountViewModel provideEnterAmountRequest(
      EnterAmountRequestModule instance, StorageSession session, ContentApi api,
      BillPaymentService service, Gson gson, RulesManager mgr, IxteNexManager ddMgr,
      TransferService transferService) {
    return dagger.internal.Preconditions.checkNotNull(instance.createEnterAmountRequest(session, api, service, gson, mgr, ddMgr, transferService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
