/*
 * Static setters that assign injected dependencies to a PayCardSummaryFragment. The factory goes
 * to viewModelFactory, and the DashboardView passed to injectNavigator is stored in the
 * analyticsHelper field.
 */
package com.renvetro.mobile.payment.pay.dradelin.view;

import androidx.lifecycle.ViewModelProvider;

import navigation2.DashboardView;

public final class PayCardSummaryFragment_MembersInjector implements Yn.b_2<PayCardSummaryFragment> {
    public static void injectViewModelFactory(PayCardSummaryFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectNavigator(PayCardSummaryFragment instance, DashboardView analyticsHelper) {
        instance.analyticsHelper = analyticsHelper;
    }
}
