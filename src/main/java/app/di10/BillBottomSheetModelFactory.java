/*
 * Builds the BillPayViewModelAlt by handing six dependencies to
 * BillBottomSheetModule.provideViewModel in received order, then checks the result with
 * Preconditions.checkNotNull. Its last argument is a PayEnterAmountViewModel, the type
 * BillBottomSheetRepositoryFactory returns, so that object must exist before this one.
 */
package app.di10;

import di8.Factory;
import app.di8.Preconditions;
import app.bridge.StorageSession;
import idpay.bills.api.BillPayApi;
import app.content.ContentApi;
import app.payments.BillPayViewModelAlt;
import paybills.viewmodel.PayEnterAmountViewModel;
import rules.RulesManager;

import com.google.gson.Gson;

public final class BillBottomSheetModelFactory implements Factory<BillPayViewModelAlt> {
  public static BillPayViewModelAlt provideViewModel(BillBottomSheetModule instance,
      StorageSession storageSession, ContentApi contentApi, RulesManager rulesManager, Gson gson,
      BillPayApi billPayApi, PayEnterAmountViewModel remoteDataSource) {
    return Preconditions.checkNotNull(instance.provideViewModel(storageSession, contentApi, rulesManager, gson, billPayApi, remoteDataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
