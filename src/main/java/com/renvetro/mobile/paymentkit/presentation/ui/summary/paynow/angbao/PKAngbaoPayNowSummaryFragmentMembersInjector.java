/*
 * Static setters that write a navigation controller, a share manager and an analytics tracker
 * straight into the matching fields of the Angbao PayNow summary fragment, one field per method.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.summary.paynow.angbao;

import sharing.ContextHolder;

import navigation2.DashboardView;

import Yn.b_2;

import app.analytics2.AnalyticsTracker;

public final class PKAngbaoPayNowSummaryFragmentMembersInjector implements b_2<PKAngbaoPayNowSummaryFragment> {

    /**
     * Assigns the field directly with no null check, so the fragment's field must be visible from
     * this package, and a null instance throws a NullPointerException.
     */
    public static void injectNavigationController(PKAngbaoPayNowSummaryFragment instance, DashboardView navigationController) {
        instance.navigationController = navigationController;
    }


    public static void injectShareManager(PKAngbaoPayNowSummaryFragment instance, ContextHolder shareManager) {
        instance.shareManager = shareManager;
    }



    public static void injectQuaviTro(PKAngbaoPayNowSummaryFragment instance, AnalyticsTracker quaviTro) {
        instance.quaviTro = quaviTro;
    }


}
