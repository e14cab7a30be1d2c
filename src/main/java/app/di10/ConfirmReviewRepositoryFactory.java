/*
 * Obtains a PayBillsEnterAmountViewModel from ConfirmReviewModule.provideRepository with storage
 * session, content API, Gson, RulesManager and IxteNexManager, checks it with
 * Preconditions.checkNotNull, and so supplies the last argument ConfirmReviewModelFactory needs.
 */
package app.di10;

import di8.Factory;
import app.di8.Preconditions;
import app.bridge.StorageSession;
import app.content.ContentApi;
import ixtenex.IxteNexManager;
import app.payments.PayBillsEnterAmountViewModel;
import rules.RulesManager;

import com.google.gson.Gson;

public final class ConfirmReviewRepositoryFactory implements Factory<PayBillsEnterAmountViewModel> {
  public static PayBillsEnterAmountViewModel provideRepository(ConfirmReviewModule instance,
      StorageSession storageSession, ContentApi contentApi, Gson gson, RulesManager rulesManager,
      IxteNexManager bdManager) {
    return Preconditions.checkNotNull(instance.provideRepository(storageSession, contentApi, gson, rulesManager, bdManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
