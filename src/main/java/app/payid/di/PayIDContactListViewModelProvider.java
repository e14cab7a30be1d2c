/*
 * Static helper that builds the PayIdViewModel by calling PayIDContactListModule.createViewModel
 * with eight dependencies in that method's order, and returns what Preconditions.checkNotNull
 * gives back for that result.
 */
package app.payid.di;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.di8.Factory;
import app.di8.Preconditions;
import app.payment.api2.PayNowApi;
import app.payment.repository.AnalyticsTracker;
import core.ApiConfig;
import paynow.ContactRepository;
import rules.RulesManager;
import payid.PayIdViewModel;

import com.google.gson.Gson;

public final class PayIDContactListViewModelProvider implements Factory<PayIdViewModel> {

    public static PayIdViewModel provideViewModel(PayIDContactListModule instance, ContentApi contentApi, ContactRepository contactRepository,
                                                  StorageSession storageSession, AnalyticsTracker analyticsTracker, Gson gson, ApiConfig apiConfig,
                                                  PayNowApi payNowApi, RulesManager rulesManager) {
        return Preconditions.checkNotNull(
                instance.createViewModel(contentApi, contactRepository, storageSession, analyticsTracker, gson, apiConfig, payNowApi, rulesManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
