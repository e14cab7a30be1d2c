/*
 * Two static setters fill a PKAngbaoPayNowReviewConfirmFragment. A DashboardView goes into
 * navigationController, and an AnalyticsTracker goes into quaviTro.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.paynow.angbao;

import navigation2.DashboardView;

import Yn.b_2;

import app.analytics2.AnalyticsTracker;

@SuppressWarnings("unused")
public final class AngbaoPayNowReviewConfirmFragmentMembersInjector
        implements b_2<PKAngbaoPayNowReviewConfirmFragment> {

    public static void injectFragmentInjector(
            PKAngbaoPayNowReviewConfirmFragment instance, DashboardView navigationController) {

        // The value is stored as given, without a null check, and it overwrites any earlier value.
        instance.navigationController = navigationController;

    }

    /**
     * Stores the analytics tracker in quaviTro; no view model factory is touched here.
     */
    public static void injectViewModelFactory(PKAngbaoPayNowReviewConfirmFragment instance, AnalyticsTracker analyticsTracker) {
        instance.quaviTro = analyticsTracker;
    }

}
