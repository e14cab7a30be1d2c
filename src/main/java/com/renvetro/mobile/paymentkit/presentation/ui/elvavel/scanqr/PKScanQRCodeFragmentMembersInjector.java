/*
 * Three static setters fill a PKScanQRCodeFragment's fields: a StorePair into bridgeRegister, a
 * DashboardView into navigationController and an AnalyticsTracker into quaviTro. Each writes one
 * field directly, so the calls may come in any order, and a later call overwrites an earlier
 * value.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.elvavel.scanqr;

import navigation2.DashboardView;

import app.settings.storage.StorePair;

import app.analytics2.AnalyticsTracker;

import Yn.b_2;

public final class PKScanQRCodeFragmentMembersInjector implements b_2<PKScanQRCodeFragment> {
    public static void injectScanner(PKScanQRCodeFragment instance, StorePair storePair) {
        instance.bridgeRegister = storePair;
    }

    public static void injectTracker(PKScanQRCodeFragment instance, DashboardView dashboardView) {
        instance.navigationController = dashboardView;
    }

    public static void injectNavigator(PKScanQRCodeFragment instance, AnalyticsTracker analyticsTracker) {
        instance.quaviTro = analyticsTracker;
    }
}
