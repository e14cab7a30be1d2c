/*
 * Assigns each dependency of a PayBaseEnterAmountFragment straight into the matching field, one
 * static method per field and no checks, so the fields must stay visible to this package. Call
 * order among them doesn't matter, since no method reads another's field.
 */
package com.renvetro.mobile.payment.pay.view.fragment;

import Yn.b_2;

import app.analytics2.AnalyticsTracker;

import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.payment.errorhandler.PaymentErrorHandlerHelper;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.utils.CommonErrorHandler;

import app.payment.qr.ErrorDialogHandler;

import rules.RulesManager;

public final class PayBaseEnterAmountFragmentInjector<V extends CommonBaseViewModel> implements b_2<PayBaseEnterAmountFragment<V>> {
    public static <V extends CommonBaseViewModel> void injectNavigator(PayBaseEnterAmountFragment<V> payBaseEnterAmountFragment, navigation2.DashboardView dashboardView) {
        payBaseEnterAmountFragment.navigator = dashboardView;
    }

    public static <V extends CommonBaseViewModel> void injectErrorHandler(PayBaseEnterAmountFragment<V> payBaseEnterAmountFragment, CommonErrorHandler commonErrorHandler) {
        payBaseEnterAmountFragment.errorHandler = commonErrorHandler;
    }

    public static <V extends CommonBaseViewModel> void injectKeyValueStore(PayBaseEnterAmountFragment<V> payBaseEnterAmountFragment, IKeyValueStore iKeyValueStore) {
        payBaseEnterAmountFragment.keyValueStore = iKeyValueStore;
    }

    /**
     * The errorContentHandler field receives an ErrorDialogHandler.
     */
    public static <V extends CommonBaseViewModel> void injectErrorContentHandler(PayBaseEnterAmountFragment<V> payBaseEnterAmountFragment, ErrorDialogHandler errorDialogHandler) {
        payBaseEnterAmountFragment.errorContentHandler = errorDialogHandler;
    }

    public static <V extends CommonBaseViewModel> void injectErrorHelper(PayBaseEnterAmountFragment<V> payBaseEnterAmountFragment, PaymentErrorHandlerHelper paymentErrorHandlerHelper) {
        payBaseEnterAmountFragment.errorHelper = paymentErrorHandlerHelper;
    }

    /**
     * The amountFormatter field receives a RulesManager.
     */
    public static <V extends CommonBaseViewModel> void injectAmountFormatter(PayBaseEnterAmountFragment<V> payBaseEnterAmountFragment, RulesManager configManager) {
        payBaseEnterAmountFragment.amountFormatter = configManager;
    }

    /**
     * The analytics field receives an AnalyticsTracker.
     */
    public static <V extends CommonBaseViewModel> void injectAnalytics(PayBaseEnterAmountFragment<V> payBaseEnterAmountFragment, AnalyticsTracker analyticsTracker) {
        payBaseEnterAmountFragment.analytics = analyticsTracker;
    }

    /**
     * Stored as fragmentViewModelFactory; this class sets no other factory field.
     */
    public static <V extends CommonBaseViewModel> void injectFragmentViewModelFactory(PayBaseEnterAmountFragment<V> payBaseEnterAmountFragment, ViewModelProvider.Factory viewModelFactory) {
        payBaseEnterAmountFragment.fragmentViewModelFactory = viewModelFactory;
    }
}
