/*
 * Supplies a PayBillsConfirmReviewViewModel from six dependencies, including ApiConfig, by calling
 * a ConfirmReviewRequestModule and rejecting a null result.
 */
package app.paybills.di;

import app.billpay2.PayBillsConfirmReviewViewModel;
import app.bridge.StorageSession;
import app.content.ContentApi;
import core.ApiConfig;
import paybills.api.BillPaymentService;
import rules.RulesManager;

import com.google.gson.Gson;

public final class ConfirmReviewRequestFactory implements bo.d_2<PayBillsConfirmReviewViewModel> {
  /**
   * Passes session, gson, mgr, config, api and service in that order to
   * createConfirmReviewRequest; a null return makes checkNotNull throw NullPointerException with
   * the message.
   */
  public static PayBillsConfirmReviewViewModel provideConfirmReviewRequest(
      ConfirmReviewRequestModule instance, StorageSession session, Gson gson, RulesManager mgr,
      ApiConfig config, ContentApi api, BillPaymentService service) {
    return dagger.internal.Preconditions.checkNotNull(instance.createConfirmReviewRequest(session, gson, mgr, config, api, service), "Cannot return null from a non-@Nullable @Provides method");
  }
}
