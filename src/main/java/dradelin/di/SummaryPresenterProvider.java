/*
 * A static helper that builds PayCard700ViewModel through PayCardSummaryModule and refuses a null
 * result.
 */
package dradelin.di;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.payments.viewmodel.PayCard700ViewModel;
import paybills.api.BillPaymentService;
import rules.RulesManager;

import com.google.gson.Gson;

public final class SummaryPresenterProvider implements bo.d_2<PayCard700ViewModel> {

  public static PayCard700ViewModel providePresenter(PayCardSummaryModule instance,
      StorageSession storageSession, ContentApi contentApi, BillPaymentService billPayApi,
      RulesManager rulesManager, Gson gson) {
    // All five arguments pass through in the module's order. Preconditions.checkNotNull throws
    // NullPointerException with the message if the module returns null.
    return dagger.internal.Preconditions.checkNotNull(instance.providePresenter(storageSession, contentApi, billPayApi, rulesManager, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
