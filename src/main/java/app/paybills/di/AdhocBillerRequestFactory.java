/*
 * Supplies a BillPayMerchantViewModel by passing five dependencies to an AdhocBillerRequestModule
 * and refusing a null result.
 */
package app.paybills.di;

import app.billpay2.BillPayMerchantViewModel;
import app.bridge.StorageSession;
import app.content.ContentApi;
import paybills.api.BillPaymentService;
import rules.RulesManager;

import com.google.gson.Gson;

public final class AdhocBillerRequestFactory implements bo.d_2<BillPayMerchantViewModel> {
  /**
   * Forwards the arguments unchanged to createAdhocBillerRequest; if that returns null,
   * checkNotNull throws a NullPointerException with the given message instead of returning.
   */
  public static BillPayMerchantViewModel provideAdhocBillerRequest(
      AdhocBillerRequestModule instance, BillPaymentService service, StorageSession session,
      ContentApi api, RulesManager mgr, Gson gson) {
    return dagger.internal.Preconditions.checkNotNull(instance.createAdhocBillerRequest(service, session, api, mgr, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
