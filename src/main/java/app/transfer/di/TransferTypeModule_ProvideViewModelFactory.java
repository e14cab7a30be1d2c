/*
 * Static helper that builds the PayeeTypeViewModel through
 * TransferTypeModule.provideTransferTypeViewModel and routes it through
 * Preconditions.checkNotNull, with the non-@Nullable @Provides message.
 */
package app.transfer.di;

import com.google.gson.Gson;

import app.payee.PayeeTypeViewModel;
import app.bridge.StorageSession;
import app.content.ContentApi;
import rules.RulesManager;
import app.di8.d_2;
import app.di8.Preconditions;

public final class TransferTypeModule_ProvideViewModelFactory
    implements d_2<PayeeTypeViewModel> {
  /**
   * Exactly four dependencies pass through in the module method's order: storageSession,
   * contentApi, data, gson.
   */
  public static PayeeTypeViewModel provide(TransferTypeModule instance,
                                           StorageSession storageSession, ContentApi contentApi,
      RulesManager data, Gson gson) {
    return Preconditions.checkNotNull(
        instance.provideTransferTypeViewModel(storageSession, contentApi, data, gson),  "Cannot return null from a non-@Nullable @Provides method");
  }
}
