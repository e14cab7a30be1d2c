/*
 * Builds an A2aReturnViewModel by calling FPSSummaryModule.provideSummaryViewModel and checking
 * the result with Preconditions.checkNotNull.
 */
package fps.di;

import app.payment.a2a.A2aReturnViewModel;

import com.google.gson.Gson;

import app.di8.d_2;
import app.di8.Preconditions;
import app.bridge.StorageSession;
import app.content.ContentApi;
import rules.RulesManager;

public final class FPSSummaryModuleProvideViewModelFactory implements d_2<A2aReturnViewModel> {
  public static A2aReturnViewModel proxyProvideSummaryViewModel(
      FPSSummaryModule instance, StorageSession storageSession, Gson gson,
      RulesManager rulesManager, ContentApi contentApi) {
    // The four arguments keep their received order. A null result fails the check with the message
    // given.
    return Preconditions.checkNotNull(
        instance.provideSummaryViewModel(storageSession, gson, rulesManager, contentApi),
        "Cannot return null from a non-@Nullable @Provides method");
  }

}
