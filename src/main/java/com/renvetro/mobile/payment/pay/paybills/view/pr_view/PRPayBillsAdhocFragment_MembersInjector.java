/*
 * Two static helpers, each writing one dependency into a PRPayBillsAdhocFragment field: the
 * ErrorDialogHandler into errorDialogHelper and the AnalyticsTracker into analyticsTracker.
 * Neither checks for null or depends on call order.
 */
package com.renvetro.mobile.payment.pay.paybills.view.pr_view;

import app.payment.qr.ErrorDialogHandler;

import app.analytics2.AnalyticsTracker;

public final class PRPayBillsAdhocFragment_MembersInjector implements Yn.b_2<PRPayBillsAdhocFragment> {
    public static void injectErrorDialogHelper(PRPayBillsAdhocFragment instance, ErrorDialogHandler errorDialogHelper) {
        instance.errorDialogHelper = errorDialogHelper;
    }

    public static void injectAnalyticsTracker(PRPayBillsAdhocFragment instance, AnalyticsTracker analyticsTracker) {
        instance.analyticsTracker = analyticsTracker;
    }
}
