package app.payment.di2;

import rules.RulesManager;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.payment.viewmodel.BaseUrlCheckViewModel;

import app.di8.d_2;
import app.di8.f_2;

import com.google.gson.Gson;

public final class PaymentDetailProvider implements d_2<BaseUrlCheckViewModel> {
  /**
   * A static delegate to provideDetailViewModel with the same argument order; the new view model
   * passes through f_2.c.
   */
  public static BaseUrlCheckViewModel provideDetailViewModel(PaymentDetailModule module,
      StorageSession storageSession, ContentApi contentApi, RulesManager rulesManager, Gson gson) {
    return f_2.c(module.provideDetailViewModel(storageSession, contentApi, rulesManager, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
