/*
 * Static form of PaymentTransferModule.provideTransferViewModel. The caller passes the module
 * instance plus five dependencies and gets the view model back; this class keeps no state between
 * calls.
 */
package app.payment.di2;

import rules.RulesManager;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.payment.viewmodel.P2pTransferViewModel;
import payment.tboa.api.TboaTransferApi;

import app.di8.d_2;
import app.di8.Preconditions;

import com.google.gson.Gson;

public final class PaymentTransferProvider implements d_2<P2pTransferViewModel> {
  /**
   * Follows provideTransferViewModel's order, with TboaTransferApi third; the new view model
   * passes through Preconditions.checkNotNull before it is returned.
   */
  public static P2pTransferViewModel provideTransferViewModel(PaymentTransferModule module,
      StorageSession storageSession, ContentApi contentApi, TboaTransferApi tboaApi,
      RulesManager rulesManager, Gson gson) {
    // Arguments are forwarded positionally to the module, so the module signature and this call
    // must change together. A new P2pTransferViewModel results on every call.
    return Preconditions.checkNotNull(module.provideTransferViewModel(storageSession, contentApi, tboaApi, rulesManager, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
