/*
 * Builds the PayBills700ViewModel through SummaryModule.provideRepository, forwarding storage
 * session, content API, RulesManager and Gson in that order, and checks the result with
 * Preconditions.checkNotNull.
 */
package app.di10;

import di8.Factory;
import app.di8.Preconditions;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.payments.PayBills700ViewModel;
import rules.RulesManager;

import com.google.gson.Gson;

public final class SummaryRepositoryFactory implements Factory<PayBills700ViewModel> {
  public static PayBills700ViewModel provideRepository(SummaryModule instance,
      StorageSession tokenManager, ContentApi contentApi, RulesManager rulesManager, Gson gson) {
    return Preconditions.checkNotNull(instance.provideRepository(tokenManager, contentApi, rulesManager, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
