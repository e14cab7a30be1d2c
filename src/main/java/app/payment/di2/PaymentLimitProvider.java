package app.payment.di2;

import rules.RulesManager;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.payment.viewmodel.PaymentRulesProvider;

import app.di8.d_2;
import app.di8.Preconditions;

import com.google.gson.Gson;

public final class PaymentLimitProvider implements d_2<PaymentRulesProvider> {
  /**
   * A static delegate to provideLimitViewModel with the same argument order; the new instance
   * passes through Preconditions.checkNotNull.
   */
  public static PaymentRulesProvider provideLimitViewModel(PaymentLimitModule module,
      StorageSession storageSession, ContentApi contentApi, RulesManager rulesManager, Gson gson) {
    return Preconditions.checkNotNull(module.provideLimitViewModel(storageSession, contentApi, rulesManager, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
