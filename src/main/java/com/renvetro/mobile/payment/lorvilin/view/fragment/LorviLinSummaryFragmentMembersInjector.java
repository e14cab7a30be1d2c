/*
 * Static setters that write the FRAGMENT-named view-model factory and the DashboardView into
 * LorviLinSummaryFragment's injected fields. Each call overwrites one field, so their order does
 * not matter.
 */
package com.renvetro.mobile.payment.lorvilin.view.fragment;

import androidx.lifecycle.ViewModelProvider;

import navigation2.DashboardView;

public final class LorviLinSummaryFragmentMembersInjector implements Yn.b_2<LorviLinSummaryFragment> {

    /**
     * The DashboardView is stored in the field named analytics, which navigateBack uses for
     * navigation.
     */
    public static void injectAnalytics(LorviLinSummaryFragment lorviLinSummaryFragment, DashboardView dashboardView) {
        lorviLinSummaryFragment.analytics = dashboardView;
    }

    public static void injectViewModelFactory(LorviLinSummaryFragment lorviLinSummaryFragment, ViewModelProvider.Factory viewModelFactory) {
        lorviLinSummaryFragment.viewModelFactory = viewModelFactory;
    }
}
