/*
 * A static helper that builds PayCard600ReviewViewModel through PayRefreshCardsAdhocModule and
 * refuses a null result.
 */
package dradelin.di;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.payments.api.PaymentsApi;
import app.payments.viewmodel.PayCard600ReviewViewModel;
import core.ApiConfig;
import rules.RulesManager;

import com.google.gson.Gson;

public final class RefreshAdhocPresenterProvider implements bo.d_2<PayCard600ReviewViewModel> {

  public static PayCard600ReviewViewModel providePresenter(PayRefreshCardsAdhocModule instance,
      StorageSession storageSession, Gson gson, RulesManager rulesHelper, ApiConfig apiCfg,
      ContentApi contentApi, PaymentsApi papayCardi) {
    // Arguments follow the module's parameter order, with apiCfg before contentApi. checkNotNull
    // throws NullPointerException with the message on a null return.
    return dagger.internal.Preconditions.checkNotNull(instance.providePresenter(storageSession, gson, rulesHelper, apiCfg, contentApi, papayCardi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
