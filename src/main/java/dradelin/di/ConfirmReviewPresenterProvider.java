/*
 * A static helper that builds the confirm-review PaymentViewModel through
 * DradeLinConfirmReviewModule.
 */
package dradelin.di;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.payments.api.PaymentsApi;
import app.payments.viewmodel.PaymentViewModel;
import rules.RulesManager;

import com.google.gson.Gson;

public final class ConfirmReviewPresenterProvider implements bo.d_2<PaymentViewModel> {

  public static PaymentViewModel providePresenter(DradeLinConfirmReviewModule instance,
      RulesManager rulesHelper, Gson gson, StorageSession storageSession, ContentApi contentApi,
      PaymentsApi papayCardi) {
    // Arguments pass through in module order. checkNotNull throws NullPointerException with the
    // message when the module returns null.
    return dagger.internal.Preconditions.checkNotNull(instance.providePresenter(rulesHelper, gson, storageSession, contentApi, papayCardi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
