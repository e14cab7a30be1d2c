/*
 * Static helper that forwards the content API, storage session, transfer service, rules manager
 * and Gson to providePayeeListViewModel on the given module. It then passes the result to
 * Preconditions.checkNotNull with a message forbidding null returns.
 */
package obrevik;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.di8.Factory;
import app.di8.Preconditions;
import app.payment.p2p.P2pPayeeViewModel;
import rules.RulesManager;
import paymentapi.TransferService;

import com.google.gson.Gson;

public final class PayeeListModule_ProvideViewModelFactory implements Factory<P2pPayeeViewModel> {
  public static P2pPayeeViewModel providePayeeListViewModel(PayeeListModule instance,
      ContentApi contentManager, StorageSession storageSession, TransferService transferService,
      RulesManager overrideManager, Gson gson) {
    return Preconditions.checkNotNull(instance.providePayeeListViewModel(contentManager, storageSession, transferService, overrideManager, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
