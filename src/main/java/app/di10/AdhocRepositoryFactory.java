/*
 * Obtains a PayEnterAmountViewModel from AdhocModule.provideRemoteDataSource with the storage
 * session, content API, Gson, RulesManager and IxteNexManager, then checks it with
 * Preconditions.checkNotNull; it is the same type AdhocModelFactory accepts as its final argument.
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

public final class AdhocRepositoryFactory implements Factory<PayEnterAmountViewModel> {
  public static PayEnterAmountViewModel provideRemoteDataSource(AdhocModule instance,
      StorageSession tokenManager, ContentApi contentApi, Gson gson, RulesManager rulesManager,
      IxteNexManager bdManager) {
    return Preconditions.checkNotNull(instance.provideRemoteDataSource(tokenManager, contentApi, gson, rulesManager, bdManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
