/*
 * Assigns nine dependencies into fields of a PaymentDashboardFragment, one static method per
 * field, each a plain write with no checks, so the fields must stay visible to this package. The
 * methods are independent, and field names often differ from the types stored in them.
 */
package com.renvetro.mobile.payment.pay.view.fragment;

import Yn.b_2;

import app.analytics2.AnalyticsTracker;

import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.ralvirio.mobile.domain_common.common.utils.CommonErrorHandler;

import rules.RulesManager;

import app.mfa.MfaPresenter;

import features.FeatureFlags;
import identity.IdentityService;

import app.bridge.StorageSession;

public final class PaymentDashboardFragmentInjector implements b_2<PaymentDashboardFragment> {
    public static void injectErrorHandler(PaymentDashboardFragment paymentDashboardFragment, CommonErrorHandler commonErrorHandler) {
        paymentDashboardFragment.errorHandler = commonErrorHandler;
    }

    public static void injectKeyValueStore(PaymentDashboardFragment paymentDashboardFragment, IKeyValueStore iKeyValueStore) {
        paymentDashboardFragment.keyValueStore = iKeyValueStore;
    }

    /**
     * The dataManager field receives a StorageSession.
     */
    public static void injectDataManager(PaymentDashboardFragment paymentDashboardFragment, StorageSession storageSession) {
        paymentDashboardFragment.dataManager = storageSession;
    }

    /**
     * Stores the dagger.Lazy wrapper itself; no method is called on it here.
     */
    public static void injectCheckoutProvider(PaymentDashboardFragment paymentDashboardFragment, dagger.Lazy<IdentityService> lazy) {
        // Through dagger.Lazy, the IdentityService is obtained only when the fragment calls get()
        // on it.
        paymentDashboardFragment.checkoutProvider = lazy;
    }

    /**
     * The paymentService field receives an MfaPresenter.
     */
    public static void injectPaymentService(PaymentDashboardFragment paymentDashboardFragment, MfaPresenter mfaPresenter) {
        paymentDashboardFragment.paymentService = mfaPresenter;
    }

    public static void injectNavigator(PaymentDashboardFragment paymentDashboardFragment, navigation2.DashboardView dashboardView) {
        paymentDashboardFragment.navigator = dashboardView;
    }

    /**
     * The featureFlags field receives a RulesManager, while the FeatureFlags instance goes to
     * odysseyHelper below.
     */
    public static void injectFeatureFlags(PaymentDashboardFragment paymentDashboardFragment, RulesManager configManager) {
        paymentDashboardFragment.featureFlags = configManager;
    }

    public static void injectAnalytics(PaymentDashboardFragment paymentDashboardFragment, AnalyticsTracker analyticsTracker) {
        paymentDashboardFragment.analytics = analyticsTracker;
    }

    public static void injectViewModelFactory(PaymentDashboardFragment paymentDashboardFragment, ViewModelProvider.Factory viewModelFactory) {
        paymentDashboardFragment.viewModelFactory = viewModelFactory;
    }

    public static void injectOdysseyHelper(PaymentDashboardFragment paymentDashboardFragment, FeatureFlags featureFlags) {
        paymentDashboardFragment.odysseyHelper = featureFlags;
    }
}
