/*
 * Static setters that place a DashboardView, a CommonErrorHandler and a view-model factory into
 * fields of LorviLinConfirmReviewFragment. Each call overwrites one field, and the calls do not
 * depend on each other's order.
 */
package com.renvetro.mobile.payment.lorvilin.view.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.ralvirio.mobile.domain_common.common.utils.CommonErrorHandler;

import navigation2.DashboardView;

public final class LorviLinConfirmReviewFragmentMembersInjector implements Yn.b_2<LorviLinConfirmReviewFragment> {

    /**
     * The DashboardView is stored in navigator20.
     */
    public static void injectAnalytics(LorviLinConfirmReviewFragment lorviLinConfirmReviewFragment, DashboardView dashboardView) {
        lorviLinConfirmReviewFragment.navigator20 = dashboardView;
    }

    /**
     * The CommonErrorHandler is stored in errorHandler11.
     */
    public static void injectErrorHandler(LorviLinConfirmReviewFragment lorviLinConfirmReviewFragment, CommonErrorHandler errorHandler) {
        lorviLinConfirmReviewFragment.errorHandler11 = errorHandler;
    }

    public static void injectViewModelFactory(LorviLinConfirmReviewFragment lorviLinConfirmReviewFragment, ViewModelProvider.Factory viewModelFactory) {
        lorviLinConfirmReviewFragment.viewModelFactory = viewModelFactory;
    }
}
