/*
 * Builds PayBillsConfirmReviewViewModel via ConfirmReviewModule.provideViewModel from seven
 * dependencies in parameter order and checks it with Preconditions.checkNotNull. Unlike the other
 * screens, its extra input is a PayBillsEnterAmountViewModel, the type
 * ConfirmReviewRepositoryFactory supplies, and it also takes an ApiConfig.
 */
package app.di10;

import di8.Factory;
import app.di8.Preconditions;
import app.bridge.StorageSession;
import idpay.bills.api.BillPayApi;
import core.ApiConfig;
import app.content.ContentApi;
import app.payments.PayBillsConfirmReviewViewModel;
import app.payments.PayBillsEnterAmountViewModel;
import rules.RulesManager;

import com.google.gson.Gson;

public final class ConfirmReviewModelFactory implements Factory<PayBillsConfirmReviewViewModel> {
  public static PayBillsConfirmReviewViewModel provideViewModel(
      ConfirmReviewModule instance, StorageSession storageSession, Gson gson,
      RulesManager rulesManager, ContentApi contentApi, ApiConfig apiConfig,
      BillPayApi billPayApi, PayBillsEnterAmountViewModel remoteDataSource) {
    return Preconditions.checkNotNull(instance.provideViewModel(storageSession, gson, rulesManager, contentApi, apiConfig, billPayApi, remoteDataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
