/*
 * Fills two fields of PKAngbaoPayNowListFragment through static setters: navigationController
 * receives a DashboardView and quaviTro an AnalyticsTracker. Each setter writes only its own field
 * and does no null check. The calls are therefore independent and can come in any order.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.paynow.angbao;

import navigation2.DashboardView;

import Yn.b_2;

import app.analytics2.AnalyticsTracker;

public final class PKAngbaoPayNowListFragmentInjector implements b_2<PKAngbaoPayNowListFragment> {
    public static void injectDependency(PKAngbaoPayNowListFragment pKAngbaoPayNowListFragment, DashboardView dashboardView) {
        pKAngbaoPayNowListFragment.navigationController = dashboardView;
    }

    /**
     * Only stores the AnalyticsTracker in quaviTro, despite the method name.
     */
    public static void injectAdapter(PKAngbaoPayNowListFragment pKAngbaoPayNowListFragment, AnalyticsTracker analyticsTracker) {
        pKAngbaoPayNowListFragment.quaviTro = analyticsTracker;
    }
}
