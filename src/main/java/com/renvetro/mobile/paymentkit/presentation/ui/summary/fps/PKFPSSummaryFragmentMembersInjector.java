/*
 * Three static setters fill a PKFPSSummaryFragment's fields: a DashboardView into
 * mNavigationController, a ContextHolder into shareManager and an AnalyticsTracker into quaviTro.
 * None reads another field, so they can run in any order.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.summary.fps;

import sharing.ContextHolder;

import navigation2.DashboardView;

import Yn.b_2;

import app.analytics2.AnalyticsTracker;

public final class PKFPSSummaryFragmentMembersInjector implements b_2<PKFPSSummaryFragment> {
    public static void injectTracker(PKFPSSummaryFragment instance, DashboardView dashboardView) {
        instance.mNavigationController = dashboardView;
    }

    public static void injectLogger(PKFPSSummaryFragment instance, ContextHolder contextHolder) {
        instance.shareManager = contextHolder;
    }

    /**
     * Fills quaviTro; repeated calls keep only the last tracker.
     */
    public static void injectShareHelper(PKFPSSummaryFragment instance, AnalyticsTracker analyticsTracker) {
        instance.quaviTro = analyticsTracker;
    }
}
