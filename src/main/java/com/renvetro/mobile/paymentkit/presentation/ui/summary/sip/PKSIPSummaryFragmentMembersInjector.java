/*
 * Static setters that write a navigation controller, a share manager and an analytics tracker
 * straight into fields of the SIP summary fragment, one field per method.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.summary.sip;

import sharing.ContextHolder;

import navigation2.DashboardView;

import Yn.b_2;

import app.analytics2.AnalyticsTracker;

public final class PKSIPSummaryFragmentMembersInjector implements b_2<PKSIPSummaryFragment> {

    /**
     * The value is stored in the fragment's mNavigationController field, not in a field named
     * navigationController.
     */
    public static void injectNavigationController(PKSIPSummaryFragment instance, DashboardView navigationController) {
        instance.mNavigationController = navigationController;
    }


    public static void injectShareManager(PKSIPSummaryFragment instance, ContextHolder shareManager) {
        instance.shareManager = shareManager;
    }



    public static void injectQuaviTro(PKSIPSummaryFragment instance, AnalyticsTracker quaviTro) {
        instance.quaviTro = quaviTro;
    }


}
