/*
 * Static helpers that assign five dependencies into the fragment's package-visible fields, one
 * field per method. Two of them take the same DashboardView type but fill separate fields,
 * navigator and primaryNavigator. The caller decides whether both receive the same instance.
 */
package com.renvetro.mobile.payment.transfer.p2p.view.fragment;

import androidx.lifecycle.ViewModelProvider;

import app.mfa.MfaPresenter;
import navigation2.DashboardView;
import rules.RulesManager;

public final class P2PReviewConfirmFragment_MembersInjector implements Yn.b_2<P2PReviewConfirmFragment> {
    public static void injectNavigator(P2PReviewConfirmFragment p2PReviewConfirmFragment, DashboardView dashboardView) {
        p2PReviewConfirmFragment.navigator = dashboardView;
    }

    /**
     * The MfaPresenter argument is stored in the field named summaryHelper.
     */
    public static void injectSummaryHelper(P2PReviewConfirmFragment p2PReviewConfirmFragment, MfaPresenter mfaPresenter) {
        p2PReviewConfirmFragment.summaryHelper = mfaPresenter;
    }

    /**
     * Fills primaryNavigator, which is separate from the navigator field set by injectNavigator
     * even though both hold a DashboardView.
     */
    public static void injectPrimaryNavigator(P2PReviewConfirmFragment p2PReviewConfirmFragment, DashboardView dashboardView) {
        p2PReviewConfirmFragment.primaryNavigator = dashboardView;
    }

    public static void injectRulesManager(P2PReviewConfirmFragment p2PReviewConfirmFragment, RulesManager rulesManager) {
        p2PReviewConfirmFragment.rulesManager = rulesManager;
    }

    public static void injectViewModelFactory(P2PReviewConfirmFragment p2PReviewConfirmFragment, ViewModelProvider.Factory viewModelFactory) {
        p2PReviewConfirmFragment.viewModelFactory = viewModelFactory;
    }
}
