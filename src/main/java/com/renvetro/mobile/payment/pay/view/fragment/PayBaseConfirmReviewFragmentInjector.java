/*
 * Writes dependencies into fields of a PayBaseConfirmReviewFragment, one static method per field,
 * each doing a single direct assignment with no checks, so a null argument sets the field to null.
 * The methods keep no state and don't read the fragment, so they can run in any order, but each
 * must run before the fragment uses its field. Direct writes need these fields to be visible to
 * this package, so making them private breaks these methods. Field names often differ from the
 * types they receive.
 */
package com.renvetro.mobile.payment.pay.view.fragment;

import Yn.b_2;

import app.analytics2.AnalyticsTracker;

import login.service.LoginService;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.payment.errorhandler.PaymentErrorHandlerHelper;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.ralvirio.mobile.domain_common.common.utils.CommonErrorHandler;
import com.google.gson.Gson;

import app.payment.qr.ErrorDialogHandler;

import rules.RulesManager;

import identity.IdentityService;

public final class PayBaseConfirmReviewFragmentInjector<V extends CommonBaseViewModel> implements b_2<PayBaseConfirmReviewFragment<V>> {
    /**
     * Both this method and injectSecondaryNavigator take a DashboardView, and nothing here ties
     * them to the same instance.
     */
    public static <V extends CommonBaseViewModel> void injectNavigator(PayBaseConfirmReviewFragment<V> payBaseConfirmReviewFragment, navigation2.DashboardView dashboardView) {
        payBaseConfirmReviewFragment.navigator = dashboardView;
    }

    public static <V extends CommonBaseViewModel> void injectPerfLogger(PayBaseConfirmReviewFragment<V> payBaseConfirmReviewFragment, AppFlowPerfLogger appFlowPerfLogger) {
        payBaseConfirmReviewFragment.perfLogger = appFlowPerfLogger;
    }

    /**
     * The dataStore field receives a settings.HrtSettings.
     */
    public static <V extends CommonBaseViewModel> void injectDataStore(PayBaseConfirmReviewFragment<V> payBaseConfirmReviewFragment, settings.HrtSettings bridge2) {
        payBaseConfirmReviewFragment.dataStore = bridge2;
    }

    /**
     * The eventLogger field receives a LoginService.
     */
    public static <V extends CommonBaseViewModel> void injectEventLogger(PayBaseConfirmReviewFragment<V> payBaseConfirmReviewFragment, LoginService loginService) {
        payBaseConfirmReviewFragment.eventLogger = loginService;
    }

    public static <V extends CommonBaseViewModel> void injectErrorHandler(PayBaseConfirmReviewFragment<V> payBaseConfirmReviewFragment, CommonErrorHandler commonErrorHandler) {
        payBaseConfirmReviewFragment.errorHandler = commonErrorHandler;
    }

    public static <V extends CommonBaseViewModel> void injectDialogHelper(PayBaseConfirmReviewFragment<V> payBaseConfirmReviewFragment, ErrorDialogHandler errorDialogHandler) {
        payBaseConfirmReviewFragment.dialogHelper = errorDialogHandler;
    }

    public static <V extends CommonBaseViewModel> void injectGson(PayBaseConfirmReviewFragment<V> payBaseConfirmReviewFragment, Gson gson) {
        payBaseConfirmReviewFragment.gson = gson;
    }

    /**
     * The analyticsHelper field receives an IdentityService.
     */
    public static <V extends CommonBaseViewModel> void injectAnalyticsHelper(PayBaseConfirmReviewFragment<V> payBaseConfirmReviewFragment, IdentityService identityService) {
        payBaseConfirmReviewFragment.analyticsHelper = identityService;
    }

    public static <V extends CommonBaseViewModel> void injectSecondaryNavigator(PayBaseConfirmReviewFragment<V> payBaseConfirmReviewFragment, navigation2.DashboardView dashboardView) {
        payBaseConfirmReviewFragment.secondaryNavigator = dashboardView;
    }

    public static <V extends CommonBaseViewModel> void injectErrorHelper(PayBaseConfirmReviewFragment<V> payBaseConfirmReviewFragment, PaymentErrorHandlerHelper paymentErrorHandlerHelper) {
        payBaseConfirmReviewFragment.errorHelper = paymentErrorHandlerHelper;
    }

    /**
     * The amountFormatter field receives a RulesManager.
     */
    public static <V extends CommonBaseViewModel> void injectAmountFormatter(PayBaseConfirmReviewFragment<V> payBaseConfirmReviewFragment, RulesManager configManager) {
        payBaseConfirmReviewFragment.amountFormatter = configManager;
    }

    public static <V extends CommonBaseViewModel> void injectKeyValueStore(PayBaseConfirmReviewFragment<V> payBaseConfirmReviewFragment, IKeyValueStore iKeyValueStore) {
        payBaseConfirmReviewFragment.keyValueStore = iKeyValueStore;
    }

    public static <V extends CommonBaseViewModel> void injectAnalyticsTracker(PayBaseConfirmReviewFragment<V> payBaseConfirmReviewFragment, AnalyticsTracker analyticsTracker) {
        payBaseConfirmReviewFragment.analyticsTracker = analyticsTracker;
    }
}
