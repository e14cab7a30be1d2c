/*
 * Static helper that forwards all six dependencies, in parameter order, to
 * provideEnterAmountViewModel on the given EnterAmountModule. It then hands the result to
 * Preconditions.checkNotNull with a message stating that a non-@Nullable @Provides method must not
 * return null.
 */
package obrevik;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.di8.Factory;
import app.di8.Preconditions;
import app.payment.p2p.P2PEnterAmountViewModel;
import ixtenex.IxteNexManager;
import rules.RulesManager;
import paymentapi.TransferService;

import com.google.gson.Gson;

public final class EnterAmountModule_ProvideViewModelFactory implements Factory<P2PEnterAmountViewModel> {
  public static P2PEnterAmountViewModel provideEnterAmountViewModel(EnterAmountModule instance,
      StorageSession storageSession, ContentApi contentManager, TransferService transferService,
      Gson gson, RulesManager overrideManager, IxteNexManager ixteNexManager) {
    return Preconditions.checkNotNull(instance.provideEnterAmountViewModel(storageSession, contentManager, transferService, gson, overrideManager, ixteNexManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
