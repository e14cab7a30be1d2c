/*
 * Three static setters fill a PKPayNowSummaryFragment's fields: a DashboardView into
 * mNavigationController, a ContextHolder into shareManager and an AnalyticsTracker into quaviTro.
 * Each writes one field directly, so they can be called in any order.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.summary.paynow;

import sharing.ContextHolder;

import navigation2.DashboardView;

import Yn.b_2;

import app.analytics2.AnalyticsTracker;

public final class PKPayNowSummaryFragmentMembersInjector implements b_2<PKPayNowSummaryFragment> {
    public static void injectTracker(PKPayNowSummaryFragment instance, DashboardView dashboardView) {
        instance.mNavigationController = dashboardView;
    }

    public static void injectLogger(PKPayNowSummaryFragment instance, ContextHolder contextHolder) {
        instance.shareManager = contextHolder;
    }

    /**
     * Writes quaviTro; a second call replaces the first value.
     */
    public static void injectShareHelper(PKPayNowSummaryFragment instance, AnalyticsTracker analyticsTracker) {
        instance.quaviTro = analyticsTracker;
    }
}
