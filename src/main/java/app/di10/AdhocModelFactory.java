/*
 * Creates an AddBillPayeeAdhocViewModel via AdhocModule.provideViewModel, forwarding seven
 * dependencies in parameter order, and checks the result with Preconditions.checkNotNull. The
 * module, not this method, swaps the first two arguments when calling the constructor, so Gson
 * comes before RulesManager there; keep that in mind when adding parameters.
 */
package app.di10;

import di8.Factory;
import app.di8.Preconditions;
import app.bridge.StorageSession;
import paybills.api.BillPaymentService;
import idpay.bills.api.BillPayApi;
import app.content.ContentApi;
import payments.AddBillPayeeAdhocViewModel;
import paybills.viewmodel.PayEnterAmountViewModel;
import rules.RulesManager;

import com.google.gson.Gson;

public final class AdhocModelFactory implements Factory<AddBillPayeeAdhocViewModel> {
  public static AddBillPayeeAdhocViewModel provideViewModel(AdhocModule instance,
      RulesManager rulesManager, Gson gson, StorageSession storageSession, ContentApi contentApi,
      BillPayApi billPayApi, BillPaymentService billPaymentService,
      PayEnterAmountViewModel remoteDataSource) {
    return Preconditions.checkNotNull(instance.provideViewModel(rulesManager, gson, storageSession, contentApi, billPayApi, billPaymentService, remoteDataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
