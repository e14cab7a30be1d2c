/*
 * Fills the injected analytics tracker field of PaymentErrorHandlerHelper through Dagger's
 * MembersInjector contract. create wraps a Provider, injectMembers pulls one tracker from it and
 * hands it to the static injector.
 */
package com.renvetro.mobile.payment.errorhandler;

import dagger.MembersInjector;

import app.analytics2.AnalyticsTracker;

import javax.inject.Provider;

public final class PaymentErrorHandlerHelper_MembersInjector implements MembersInjector<PaymentErrorHandlerHelper> {
    private final Provider<AnalyticsTracker> mQuaviTroManagerProvider;

    public PaymentErrorHandlerHelper_MembersInjector(Provider<AnalyticsTracker> provider) {
        this.mQuaviTroManagerProvider = provider;
    }

    public static MembersInjector<PaymentErrorHandlerHelper> create(Provider<AnalyticsTracker> provider) {
        return new PaymentErrorHandlerHelper_MembersInjector(provider);
    }

    /**
     * Assigns the protected field directly, which works because this class sits in the helper's
     * package.
     */
    public static void injectMQuaviTroManager(PaymentErrorHandlerHelper paymentErrorHandlerHelper, AnalyticsTracker analyticsTracker) {
        paymentErrorHandlerHelper.mQuaviTroManager = analyticsTracker;
    }

    /**
     * Calls get() once per injected instance.
     */
    public void injectMembers(PaymentErrorHandlerHelper paymentErrorHandlerHelper) {
        injectMQuaviTroManager(paymentErrorHandlerHelper, this.mQuaviTroManagerProvider.get());
    }

}
