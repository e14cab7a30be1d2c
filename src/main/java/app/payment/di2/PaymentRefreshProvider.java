package app.payment.di2;

import rules.RulesManager;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.payment.viewmodel.CopPopupViewModel;

import app.di8.d_2;
import app.di8.Preconditions;

import com.google.gson.Gson;

public final class PaymentRefreshProvider implements d_2<CopPopupViewModel> {
  /**
   * A static delegate to provideRefreshViewModel with the same argument order; the new view model
   * passes through Preconditions.checkNotNull.
   */
  public static CopPopupViewModel provideRefreshViewModel(PaymentRefreshModule module,
      StorageSession storageSession, ContentApi contentApi, RulesManager rulesManager, Gson gson) {
    return Preconditions.checkNotNull(module.provideRefreshViewModel(storageSession, contentApi, rulesManager, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
