/*
 * Static helper that forwards the content API, storage session, transfer service, rules manager
 * and Gson to providePayeeTemplateListViewModel on the given module. It then passes the result to
 * Preconditions.checkNotNull with a message forbidding null returns.
 */
package obrevik;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.di8.Factory;
import app.di8.Preconditions;
import app.payment.p2p.P2PTransferViewModel;
import rules.RulesManager;
import paymentapi.TransferService;

import com.google.gson.Gson;

public final class PayeeTemplateListModule_ProvideViewModelFactory implements Factory<P2PTransferViewModel> {
  public static P2PTransferViewModel providePayeeTemplateListViewModel(
      PayeeTemplateListModule instance, ContentApi contentManager, StorageSession storageSession,
      TransferService transferService, RulesManager overrideManager, Gson gson) {
    return Preconditions.checkNotNull(instance.providePayeeTemplateListViewModel(contentManager, storageSession, transferService, overrideManager, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
