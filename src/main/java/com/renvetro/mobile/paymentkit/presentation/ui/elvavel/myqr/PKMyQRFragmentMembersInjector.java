/*
 * Two static setters fill a PKMyQRFragment's fields: injectTracker stores a DashboardView in
 * mNavigationController, and injectLogger stores a ContextHolder in shareManager. A repeat call
 * replaces the earlier value.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.elvavel.myqr;

import sharing.ContextHolder;

import navigation2.DashboardView;

import Yn.b_2;

public final class PKMyQRFragmentMembersInjector implements b_2<PKMyQRFragment> {
    public static void injectTracker(PKMyQRFragment instance, DashboardView dashboardView) {
        instance.mNavigationController = dashboardView;
    }

    public static void injectLogger(PKMyQRFragment instance, ContextHolder contextHolder) {
        instance.shareManager = contextHolder;
    }
}
