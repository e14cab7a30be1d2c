/*
 * Fills the fields of a PayBaseSummaryFragment by direct assignment, one static method per field
 * and no null checks, so each field must stay visible to this package. The methods are independent
 * and can run in any order. Most fields are named differently from the type they receive.
 */
package com.renvetro.mobile.payment.pay.view.fragment;

import Yn.b_2;

import app.analytics2.AnalyticsTracker;

import com.renvetro.mobile.payment.errorhandler.PaymentErrorHandlerHelper;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.utils.CommonErrorHandler;

import app.payment.qr.ErrorDialogHandler;

import rules.RulesManager;

import app.mfa.MfaPresenter;

import sharing.ContextHolder;

import app.bridge.StorageSession;

public final class PayBaseSummaryFragmentInjector<V extends CommonBaseViewModel> implements b_2<PayBaseSummaryFragment<V>> {
    public static <V extends CommonBaseViewModel> void injectNavigator(PayBaseSummaryFragment<V> payBaseSummaryFragment, navigation2.DashboardView dashboardView) {
        payBaseSummaryFragment.navigator = dashboardView;
    }

    /**
     * The errorMessageResolver field receives a CommonErrorHandler.
     */
    public static <V extends CommonBaseViewModel> void injectErrorMessageResolver(PayBaseSummaryFragment<V> payBaseSummaryFragment, CommonErrorHandler commonErrorHandler) {
        payBaseSummaryFragment.errorMessageResolver = commonErrorHandler;
    }

    /**
     * The errorPresenter field receives an ErrorDialogHandler.
     */
    public static <V extends CommonBaseViewModel> void injectErrorPresenter(PayBaseSummaryFragment<V> payBaseSummaryFragment, ErrorDialogHandler errorDialogHandler) {
        payBaseSummaryFragment.errorPresenter = errorDialogHandler;
    }

    /**
     * The sessionTracker field receives a StorageSession.
     */
    public static <V extends CommonBaseViewModel> void injectSessionTracker(PayBaseSummaryFragment<V> payBaseSummaryFragment, StorageSession storageSession) {
        payBaseSummaryFragment.sessionTracker = storageSession;
    }

    /**
     * The downloadHandler field receives an MfaPresenter.
     */
    public static <V extends CommonBaseViewModel> void injectDownloadHandler(PayBaseSummaryFragment<V> payBaseSummaryFragment, MfaPresenter mfaPresenter) {
        payBaseSummaryFragment.downloadHandler = mfaPresenter;
    }

    public static <V extends CommonBaseViewModel> void injectErrorHelper(PayBaseSummaryFragment<V> payBaseSummaryFragment, PaymentErrorHandlerHelper paymentErrorHandlerHelper) {
        payBaseSummaryFragment.errorHelper = paymentErrorHandlerHelper;
    }

    /**
     * The remoteConfig field receives a RulesManager.
     */
    public static <V extends CommonBaseViewModel> void injectRemoteConfig(PayBaseSummaryFragment<V> payBaseSummaryFragment, RulesManager configManager) {
        payBaseSummaryFragment.remoteConfig = configManager;
    }

    public static <V extends CommonBaseViewModel> void injectEventTracker(PayBaseSummaryFragment<V> payBaseSummaryFragment, AnalyticsTracker analyticsTracker) {
        payBaseSummaryFragment.eventTracker = analyticsTracker;
    }

    /**
     * The logoHelper field receives a ContextHolder.
     */
    public static <V extends CommonBaseViewModel> void injectLogoHelper(PayBaseSummaryFragment<V> payBaseSummaryFragment, ContextHolder contextHolder) {
        payBaseSummaryFragment.logoHelper = contextHolder;
    }
}
