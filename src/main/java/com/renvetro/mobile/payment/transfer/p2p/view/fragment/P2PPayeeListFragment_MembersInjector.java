/*
 * Static helpers that each write one of nine dependencies into a package-visible field of
 * P2PPayeeListFragment. Several method names differ from the field they fill, so a search by field
 * name has to go through these helpers to find where a value comes from. None of them checks for
 * null. A second call to the same helper replaces the earlier value.
 */
package com.renvetro.mobile.payment.transfer.p2p.view.fragment;

import identity.IdentityService;

import androidx.lifecycle.ViewModelProvider;

import app.payment.qr.ErrorDialogHandler;
import login.service.LoginService;
import app.mfa.MfaService;
import navigation2.DashboardView;
import app.analytics2.AnalyticsTracker;

import com.renvetro.mobile.payment.errorhandler.PaymentErrorHandlerHelper;
import com.ralvirio.mobile.domain_common.common.utils.CommonErrorHandler;

public final class P2PPayeeListFragment_MembersInjector implements Yn.b_2<P2PPayeeListFragment> {
    public static void injectNavigator(P2PPayeeListFragment p2PPayeeListFragment, DashboardView dashboardView) {
        p2PPayeeListFragment.navigator = dashboardView;
    }

    public static void injectErrorHandler(P2PPayeeListFragment p2PPayeeListFragment, CommonErrorHandler commonErrorHandler) {
        p2PPayeeListFragment.errorHandler = commonErrorHandler;
    }

    /**
     * The LoginService argument is stored in the field named featureFlags.
     */
    public static void injectFeatureFlags(P2PPayeeListFragment p2PPayeeListFragment, LoginService loginService) {
        p2PPayeeListFragment.featureFlags = loginService;
    }

    /**
     * The ErrorDialogHandler argument lands in dialogHelper, not in a field named after
     * commonHelper.
     */
    public static void injectCommonHelper(P2PPayeeListFragment p2PPayeeListFragment, ErrorDialogHandler errorDialogHandler) {
        p2PPayeeListFragment.dialogHelper = errorDialogHandler;
    }

    /**
     * Stores the dagger.Lazy wrapper itself in obnezaProvider, not an IdentityService instance.
     */
    public static void injectProvider(P2PPayeeListFragment p2PPayeeListFragment, dagger.Lazy<IdentityService> lazy) {
        p2PPayeeListFragment.obnezaProvider = lazy;
    }

    /**
     * The MfaService argument is stored in mobileTokenHelper.
     */
    public static void injectMobileTokenHelper(P2PPayeeListFragment p2PPayeeListFragment, MfaService mfaService) {
        p2PPayeeListFragment.mobileTokenHelper = mfaService;
    }

    public static void injectPaymentErrorHandlerHelper(P2PPayeeListFragment p2PPayeeListFragment, PaymentErrorHandlerHelper paymentErrorHandlerHelper) {
        p2PPayeeListFragment.paymentErrorHandlerHelper = paymentErrorHandlerHelper;
    }

    /**
     * Writes the AnalyticsTracker into the fragment's analytics field, replacing any value set
     * earlier.
     */
    public static void injectAnalytics(P2PPayeeListFragment p2PPayeeListFragment, AnalyticsTracker analyticsTracker) {
        p2PPayeeListFragment.analytics = analyticsTracker;
    }

    public static void injectViewModelFactory(P2PPayeeListFragment p2PPayeeListFragment, ViewModelProvider.Factory viewModelFactory) {
        p2PPayeeListFragment.viewModelFactory = viewModelFactory;
    }
}
