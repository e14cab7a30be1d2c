/*
 * Static helper that builds the contact-list PayNowViewModel by calling
 * providePayNowContactListViewModel on the given module. It then passes the result through
 * Preconditions.checkNotNull.
 */
package paynow.di;

import com.google.gson.Gson;

import app.content.ContentApi;
import app.bridge.StorageSession;
import app.di8.Factory;
import app.di8.Preconditions;
import app.payment.api2.PayNowApi;
import app.payment.repository.AnalyticsTracker;
import core.ApiConfig;
import paynow.ContactRepository;
import rules.RulesManager;
import paynow.viewmodel.PayNowViewModel;

public final class PayNowContactListModule_ProvideViewModelFactory implements Factory<PayNowViewModel> {
  public static PayNowViewModel proxyProvidePayNowContactListViewModel(
      PayNowContactListModule instance, ContentApi provider, ContactRepository repo,
      StorageSession session, AnalyticsTracker tracker, Gson gson, ApiConfig apiConfig,
      PayNowApi payNowApi, RulesManager rulesManager) {
    // The eight arguments pass through unchanged and in the same order the module method declares
    // them, from provider through rulesManager.
    return Preconditions.checkNotNull(instance.providePayNowContactListViewModel(provider, repo, session, tracker, gson, apiConfig, payNowApi, rulesManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
