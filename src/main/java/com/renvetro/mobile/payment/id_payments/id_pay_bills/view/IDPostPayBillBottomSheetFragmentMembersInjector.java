/*
 * Static setters that assign a navigator, an analytics tracker and a ViewModelProvider factory to
 * an IDPostPayBillBottomSheetFragment. The factory feeds getViewModel, the tracker the initView
 * label, and the navigator the push to the enter-amount screen.
 */
package com.renvetro.mobile.payment.id_payments.id_pay_bills.view;

import androidx.lifecycle.ViewModelProvider;
import app.analytics2.AnalyticsTracker;
import navigation2.DashboardView;

public final class IDPostPayBillBottomSheetFragmentMembersInjector implements Yn.b_2<IDPostPayBillBottomSheetFragment> {
    public static void injectNavigator(IDPostPayBillBottomSheetFragment fragment, DashboardView navigator) {
        fragment.navigator = navigator;
    }

    public static void injectAnalytics(IDPostPayBillBottomSheetFragment instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }

    public static void injectViewModelFactory(IDPostPayBillBottomSheetFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
