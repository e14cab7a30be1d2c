/*
 * A static helper that builds PayCardEnterAmountViewModel through DradeLinEnterAmountModule and
 * refuses a null result.
 */
package dradelin.di;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.payments.api.PaymentsApi;
import app.payments.viewmodel.PayCardEnterAmountViewModel;
import ixtenex.IxteNexManager;
import rules.RulesManager;
import paymentapi.TransferService;

import com.google.gson.Gson;

public final class EnterAmountPresenterProvider implements bo.d_2<PayCardEnterAmountViewModel> {

  public static PayCardEnterAmountViewModel providePresenter(DradeLinEnterAmountModule instance,
      StorageSession storageSession, ContentApi contentApi, PaymentsApi papayCardi, Gson gson,
      RulesManager rulesHelper, IxteNexManager ddropManager, TransferService transferService) {
    // All seven arguments pass through in the module's order. Preconditions.checkNotNull throws
    // NullPointerException with the message if the module returns null.
    return dagger.internal.Preconditions.checkNotNull(instance.providePresenter(storageSession, contentApi, papayCardi, gson, rulesHelper, ddropManager, transferService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
