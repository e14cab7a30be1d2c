/*
 * Static form of PaymentViewModelModule.provideViewModel. The caller passes the module instance
 * plus storage session, content API, rules manager and Gson, and gets the view model back; nothing
 * is kept here.
 */
package app.payment.di2;

import rules.RulesManager;

import app.bridge.StorageSession;
import app.content.ContentApi;
import com.renvetro.mobile.payment.pay.viewmodel.PayViewModel;

import app.di8.d_2;
import app.di8.Preconditions;

import com.google.gson.Gson;

public final class PaymentViewModelProvider implements d_2<PayViewModel> {
  /**
   * A static delegate to PaymentViewModelModule.provideViewModel with the same argument order; the
   * result passes through Preconditions.checkNotNull.
   */
  public static PayViewModel provideViewModel(PaymentViewModelModule module,
      StorageSession storageSession, ContentApi contentApi, RulesManager rulesManager, Gson gson) {
    // Each call returns a new PayViewModel, because the module method constructs one every time.
    return Preconditions.checkNotNull(module.provideViewModel(storageSession, contentApi, rulesManager, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
