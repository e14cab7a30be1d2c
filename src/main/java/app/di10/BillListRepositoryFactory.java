/*
 * Builds a PayEnterAmountViewModel via BillListModule.provideRemoteDataSource, forwarding storage
 * session, content API, Gson, RulesManager and IxteNexManager, and checks it with
 * Preconditions.checkNotNull; BillListModelFactory consumes this type as its last input.
 */
package app.di10;

import di8.Factory;
import app.di8.Preconditions;
import app.bridge.StorageSession;
import app.content.ContentApi;
import ixtenex.IxteNexManager;
import paybills.viewmodel.PayEnterAmountViewModel;
import rules.RulesManager;

import com.google.gson.Gson;

public final class BillListRepositoryFactory implements Factory<PayEnterAmountViewModel> {
  public static PayEnterAmountViewModel provideRemoteDataSource(BillListModule instance,
      StorageSession tokenManager, ContentApi contentApi, Gson gson, RulesManager rulesManager,
      IxteNexManager bdManager) {
    return Preconditions.checkNotNull(instance.provideRemoteDataSource(tokenManager, contentApi, gson, rulesManager, bdManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
