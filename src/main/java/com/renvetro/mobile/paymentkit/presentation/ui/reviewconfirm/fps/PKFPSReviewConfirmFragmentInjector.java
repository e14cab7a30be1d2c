/*
 * Supplies two static setters for PKFPSReviewConfirmFragment: one stores a DashboardView in
 * navigationController, and the other stores an AnalyticsTracker in quaviTro. They touch separate
 * fields, perform no checks and can be called in either order.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.fps;

import navigation2.DashboardView;

import Yn.b_2;

import app.analytics2.AnalyticsTracker;

public final class PKFPSReviewConfirmFragmentInjector implements b_2<PKFPSReviewConfirmFragment> {
    public static void injectDependency(PKFPSReviewConfirmFragment pKFPSReviewConfirmFragment, DashboardView dashboardView) {
        pKFPSReviewConfirmFragment.navigationController = dashboardView;
    }

    /**
     * Only stores the AnalyticsTracker in quaviTro, despite the method name.
     */
    public static void injectAdapter(PKFPSReviewConfirmFragment pKFPSReviewConfirmFragment, AnalyticsTracker analyticsTracker) {
        pKFPSReviewConfirmFragment.quaviTro = analyticsTracker;
    }
}
