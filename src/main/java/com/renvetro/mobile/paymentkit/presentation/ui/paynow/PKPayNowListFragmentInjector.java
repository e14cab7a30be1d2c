/*
 * Provides two independent static setters for PKPayNowListFragment: one stores a DashboardView in
 * navigationController, and the other stores an AnalyticsTracker in quaviTro. Neither depends on
 * the other, so they may run in either order.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.paynow;

import navigation2.DashboardView;

import Yn.b_2;

import app.analytics2.AnalyticsTracker;

public final class PKPayNowListFragmentInjector implements b_2<PKPayNowListFragment> {
    public static void injectDependency(PKPayNowListFragment pKPayNowListFragment, DashboardView dashboardView) {
        pKPayNowListFragment.navigationController = dashboardView;
    }

    /**
     * Despite the name, this only stores the AnalyticsTracker in the quaviTro field.
     */
    public static void injectAdapter(PKPayNowListFragment pKPayNowListFragment, AnalyticsTracker analyticsTracker) {
        pKPayNowListFragment.quaviTro = analyticsTracker;
    }
}
