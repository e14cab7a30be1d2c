/*
 * Two static setters write into a PKSIPReviewConfirmFragment. A DashboardView goes into
 * navigationController, and an AnalyticsTracker goes into quaviTro.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.sip;

import navigation2.DashboardView;

import Yn.b_2;

import app.analytics2.AnalyticsTracker;

public final class SIPReviewConfirmFragmentMembersInjector
        implements b_2<PKSIPReviewConfirmFragment> {

    public static void injectFragmentInjector(
            PKSIPReviewConfirmFragment instance, DashboardView navigationController) {

        // Assignment is direct, with no null check, and a later call replaces the earlier
        // controller.
        instance.navigationController = navigationController;

    }

    /**
     * Stores the analytics tracker in quaviTro; no factory is set.
     */
    public static void injectViewModelFactory(PKSIPReviewConfirmFragment instance, AnalyticsTracker analyticsTracker) {
        instance.quaviTro = analyticsTracker;
    }

}
