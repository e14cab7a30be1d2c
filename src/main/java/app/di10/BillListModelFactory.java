/*
 * Produces the IDPayBillsViewModel through BillListModule.provideRepository, which returns a view
 * model despite its name, forwarding six dependencies in order and checking the result with
 * Preconditions.checkNotNull. The PayEnterAmountViewModel it needs is the type
 * BillListRepositoryFactory builds.
 */
package app.di10;

import di8.Factory;
import app.di8.Preconditions;
import app.bridge.StorageSession;
import idpay.bills.api.BillPayApi;
import app.content.ContentApi;
import app.payments.IDPayBillsViewModel;
import paybills.viewmodel.PayEnterAmountViewModel;
import rules.RulesManager;

import com.google.gson.Gson;

public final class BillListModelFactory implements Factory<IDPayBillsViewModel> {
  public static IDPayBillsViewModel provideRepository(BillListModule instance,
      StorageSession tokenManager, ContentApi contentApi, RulesManager rulesManager, Gson gson,
      BillPayApi billPayApi, PayEnterAmountViewModel payEnterAmountViewModel) {
    return Preconditions.checkNotNull(instance.provideRepository(tokenManager, contentApi, rulesManager, gson, billPayApi, payEnterAmountViewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
