/*
 * Produces the bottom sheet's BillPayViewModel: it forwards six dependencies to
 * AdhocBottomSheetModule.provideViewModel in the order received and checks the result with
 * Preconditions.checkNotNull. The last argument, named remoteDataSource, is a
 * PayEnterAmountViewModel, the type AdhocBottomSheetRepositoryFactory produces.
 */
package app.di10;

import di8.Factory;
import app.di8.Preconditions;
import app.bridge.StorageSession;
import idpay.bills.api.BillPayApi;
import app.content.ContentApi;
import app.payments.BillPayViewModel;
import paybills.viewmodel.PayEnterAmountViewModel;
import rules.RulesManager;

import com.google.gson.Gson;

public final class AdhocBottomSheetModelFactory implements Factory<BillPayViewModel> {
  public static BillPayViewModel provideViewModel(AdhocBottomSheetModule instance,
      StorageSession storageSession, ContentApi contentApi, RulesManager rulesManager, Gson gson,
      BillPayApi billPayApi, PayEnterAmountViewModel remoteDataSource) {
    return Preconditions.checkNotNull(instance.provideViewModel(storageSession, contentApi, rulesManager, gson, billPayApi, remoteDataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
