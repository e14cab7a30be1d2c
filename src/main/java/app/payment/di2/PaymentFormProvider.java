package app.payment.di2;

import rules.RulesManager;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.payment.viewmodel.CardsBillsRefreshViewModel;

import app.di8.d_2;
import app.di8.Preconditions;

import com.google.gson.Gson;

public final class PaymentFormProvider implements d_2<CardsBillsRefreshViewModel> {
  /**
   * A static delegate to PaymentFormModule.provideForm; keep the argument order in step with it.
   * The result passes through Preconditions.checkNotNull.
   */
  public static CardsBillsRefreshViewModel provideForm(PaymentFormModule module,
      StorageSession storageSession, ContentApi contentApi, RulesManager rulesManager, Gson gson) {
    return Preconditions.checkNotNull(module.provideForm(storageSession, contentApi, rulesManager, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
