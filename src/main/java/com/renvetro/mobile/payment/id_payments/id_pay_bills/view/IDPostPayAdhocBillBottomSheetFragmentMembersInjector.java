/*
 * Static setters that store a navigator, an analytics tracker and a ViewModelProvider factory into
 * an IDPostPayAdhocBillBottomSheetFragment, which uses the factory in getViewModel, the tracker in
 * initView and the navigator to push the enter-amount screen.
 */
package com.renvetro.mobile.payment.id_payments.id_pay_bills.view;

import androidx.lifecycle.ViewModelProvider;
import app.analytics2.AnalyticsTracker;
import navigation2.DashboardView;

public final class IDPostPayAdhocBillBottomSheetFragmentMembersInjector implements Yn.b_2<IDPostPayAdhocBillBottomSheetFragment> {
    public static void injectNavigator(IDPostPayAdhocBillBottomSheetFragment fragment, DashboardView navigator) {
        fragment.navigator = navigator;
    }

    public static void injectAnalytics(IDPostPayAdhocBillBottomSheetFragment instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }

    public static void injectViewModelFactory(IDPostPayAdhocBillBottomSheetFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
