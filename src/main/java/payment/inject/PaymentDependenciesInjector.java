/*
 * Static helpers that each fill one PaymentDependencies field, so an instance made by the factory
 * can be populated step by step. The methods share no state and need no order among them. Calling
 * one again overwrites the earlier value, and a null argument leaves that field null. A field
 * whose method is never called stays null, and its getter returns null.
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

import Yn.b_2;

public final class PaymentDependenciesInjector implements b_2<PaymentDependencies> {

    /**
     * Each method writes straight to the public field with no checks, so it also replaces a value
     * on an instance that is already in use.
     */
    public static void injectPaymentRepository(PaymentDependencies instance, ContentApi paymentRepository) {
        instance.paymentRepository = paymentRepository;
    }

    public static void injectAccountManager(PaymentDependencies instance, ContactRepository accountManager) {
        instance.accountManager = accountManager;
    }

    public static void injectGson(PaymentDependencies instance, Gson gson) {
        instance.gson = gson;
    }

    public static void injectPaymentSettings(PaymentDependencies instance, AnalyticsTracker paymentSettings) {
        instance.paymentSettings = paymentSettings;
    }

    public static void injectWalletRepository(PaymentDependencies instance, PayNowApi walletRepository) {
        instance.walletRepository = walletRepository;
    }

    public static void injectPaymentConfig(PaymentDependencies instance, ApiConfig paymentConfig) {
        instance.paymentConfig = paymentConfig;
    }

    public static void injectLorviLinRepository(PaymentDependencies instance, ILorviLinRepository lorviLinRepository) {
        instance.lorviLinRepository = lorviLinRepository;
    }

    public static void injectResourceProvider(PaymentDependencies instance, RulesManager resourceProvider) {
        instance.resourceProvider = resourceProvider;
    }

    public static void injectPaymentService(PaymentDependencies instance, StorageSession paymentService) {
        instance.paymentService = paymentService;
    }
}
