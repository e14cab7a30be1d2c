/*
 * Static helper that calls providePayNowConfirmReviewViewModel on the given module instance. It
 * passes the result to Preconditions.checkNotNull with a message that forbids a null return.
 */
package paynow.di;

import com.google.gson.Gson;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.di8.Factory;
import app.di8.Preconditions;
import app.payment.api2.PayNowApi;
import core.ApiConfig;
import rules.RulesManager;
import paynow.viewmodel.PayNowPaymentViewModel;

public final class PayNowConfirmReviewModule_ProvideViewModelFactory implements Factory<PayNowPaymentViewModel> {
  public static PayNowPaymentViewModel proxyProvidePayNowConfirmReviewViewModel(
      PayNowConfirmReviewModule instance, StorageSession session, Gson gson,
      RulesManager rulesManager, ApiConfig apiConfig, ContentApi contentApi, PayNowApi payNowApi) {
    // The six arguments are forwarded in the module method's own parameter order, so apiConfig
    // still comes before contentApi at this point.
    return Preconditions.checkNotNull(instance.providePayNowConfirmReviewViewModel(session, gson, rulesManager, apiConfig, contentApi, payNowApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
