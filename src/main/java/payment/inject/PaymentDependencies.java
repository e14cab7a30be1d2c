/*
 * Holds the payment collaborators that a javax.inject container supplies by field injection, and
 * hands them out through getters. The fields are public, so the injector class can assign them
 * directly. Each getter returns null until its field has been injected.
 */
package payment.inject;

import app.content.ContentApi;

import paynow.ContactRepository;
import app.payment.repository.AnalyticsTracker;
import core.ApiConfig;

import app.bridge.StorageSession;

import app.payment.api2.PayNowApi;

import rules.RulesManager;

import com.renvetro.mobile.payment.lorvilin.data.manager.ILorviLinRepository;
import com.google.gson.Gson;

import javax.inject.Inject;

public class PaymentDependencies {

    @Inject
    public ContentApi paymentRepository;

    @Inject
    public ContactRepository accountManager;

    @Inject
    public StorageSession paymentService;

    @Inject
    public AnalyticsTracker paymentSettings;

    @Inject
    public Gson gson;

    @Inject
    public ApiConfig paymentConfig;

    @Inject
    public PayNowApi walletRepository;

    @Inject
    public ILorviLinRepository lorviLinRepository;

    @Inject
    public RulesManager resourceProvider;

    /**
     * The package-private constructor leaves every field null; instances are built through the
     * factory and filled through the injector.
     */
    @Inject
    PaymentDependencies() {}

    public ContentApi getPaymentRepository() {
        return paymentRepository;
    }

    public ContactRepository getAccountManager() {
        return accountManager;
    }

    public Gson getGson() {
        return gson;
    }

    public AnalyticsTracker getPaymentSettings() {
        return paymentSettings;
    }

    public PayNowApi getWalletRepository() {
        return walletRepository;
    }

    public ApiConfig getPaymentConfig() {
        return paymentConfig;
    }

    public ILorviLinRepository getLorviLinRepository() {
        return lorviLinRepository;
    }

    public RulesManager getResourceProvider() {
        return resourceProvider;
    }

    public StorageSession getPaymentService() {
        return paymentService;
    }
}
