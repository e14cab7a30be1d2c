/*
 * Static setters that copy navigation, error handling, MFA, analytics, error-dialog and
 * view-model-factory dependencies into LorviLinPayeeListFragment fields. Each method overwrites a
 * single package-visible field and touches nothing else, so their order does not matter.
 */
package com.renvetro.mobile.payment.lorvilin.view.fragment;

import app.analytics2.AnalyticsTracker;

import app.mfa.MfaService;

import app.payment.qr.ErrorDialogHandler;

import androidx.lifecycle.ViewModelProvider;

import com.ralvirio.mobile.domain_common.common.utils.CommonErrorHandler;

import navigation2.DashboardView;

public final class LorviLinPayeeListFragmentMembersInjector implements Yn.b_2<LorviLinPayeeListFragment> {

    public static void injectAnalytics(LorviLinPayeeListFragment lorviLinPayeeListFragment, DashboardView dashboardView) {
        lorviLinPayeeListFragment.navigator = dashboardView;
    }

    public static void injectErrorHandler(LorviLinPayeeListFragment lorviLinPayeeListFragment, CommonErrorHandler errorHandler) {
        lorviLinPayeeListFragment.errorHandler = errorHandler;
    }

    /**
     * The MfaService is kept as mobileTokenChecker.
     */
    public static void injectPayeeRepository(LorviLinPayeeListFragment lorviLinPayeeListFragment, MfaService mfaService) {
        lorviLinPayeeListFragment.mobileTokenChecker = mfaService;
    }

    /**
     * The AnalyticsTracker is written to the analytics field.
     */
    public static void injectPayeeStore(LorviLinPayeeListFragment lorviLinPayeeListFragment, AnalyticsTracker analyticsTracker) {
        lorviLinPayeeListFragment.analytics = analyticsTracker;
    }

    /**
     * The ErrorDialogHandler goes into errorDialogHelper.
     */
    public static void injectSettings(LorviLinPayeeListFragment lorviLinPayeeListFragment, ErrorDialogHandler errorDialogHandler) {
        lorviLinPayeeListFragment.errorDialogHelper = errorDialogHandler;
    }

    public static void injectViewModelFactory(LorviLinPayeeListFragment lorviLinPayeeListFragment, ViewModelProvider.Factory viewModelFactory) {
        lorviLinPayeeListFragment.viewModelFactory = viewModelFactory;
    }
}
