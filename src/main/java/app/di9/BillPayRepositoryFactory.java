/*
 * Supplies a PayNowViewModel through ServiceModule.provideBillPayRepository; the static method
 * only forwards its arguments and returns the checked result.
 */
package app.di9;

import rules.RulesManager;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.di8.d_2;
import app.di8.Preconditions;
import app.payment.api2.PayNowApi;
import com.google.gson.Gson;
import app.payment.repository.AnalyticsTracker;
import core.ApiConfig;
import paynow.ContactRepository;
import paynow.viewmodel.PayNowViewModel;

public final class BillPayRepositoryFactory implements
    d_2<PayNowViewModel> {

    /**
     * Eight dependencies are passed in the same order the module method declares them. A new
     * PayNowViewModel is built per call. Adding a dependency means changing this signature, the
     * module method and the view model constructor together.
     */
    public static PayNowViewModel proxyProvideBillPayRepository(ServiceModule instance,
                                                                ContentApi service, ContactRepository repository, StorageSession storageSession,
                                                                AnalyticsTracker analyticsTracker, Gson gson, ApiConfig apiConfig, PayNowApi payNowApi,
                                                                RulesManager rulesManager) {
        // Passed through Preconditions.checkNotNull with the message that this provider must not return null.
        return Preconditions.checkNotNull(instance.provideBillPayRepository(service, repository, storageSession,
                        analyticsTracker, gson, apiConfig, payNowApi, rulesManager),
                "Cannot return null from a non-@Nullable @Provides method");

    }
}
