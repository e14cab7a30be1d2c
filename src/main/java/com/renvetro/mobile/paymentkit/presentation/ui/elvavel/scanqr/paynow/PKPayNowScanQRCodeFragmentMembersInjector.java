/*
 * Two static setters fill a PKPayNowScanQRCodeFragment's fields: a DashboardView into
 * navigationController and an AnalyticsTracker into quaviTro. Each writes its field directly, so
 * their order does not matter and a repeat call overwrites.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.elvavel.scanqr.paynow;

import navigation2.DashboardView;

import Yn.b_2;

import app.analytics2.AnalyticsTracker;

public final class PKPayNowScanQRCodeFragmentMembersInjector implements b_2<PKPayNowScanQRCodeFragment> {
    public static void injectTracker(PKPayNowScanQRCodeFragment instance, DashboardView dashboardView) {
        instance.navigationController = dashboardView;
    }

    public static void injectNavigator(PKPayNowScanQRCodeFragment instance, AnalyticsTracker analyticsTracker) {
        instance.quaviTro = analyticsTracker;
    }
}
