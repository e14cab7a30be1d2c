/*
 * Static setters that write four dependencies into an IDPostPaidAdhocFragment: a
 * CommonErrorHandler, a navigator, an analytics tracker and a ViewModelProvider factory, each by
 * plain assignment to one field.
 */
package com.renvetro.mobile.payment.id_payments.id_pay_bills.view;

import androidx.lifecycle.ViewModelProvider;
import app.analytics2.AnalyticsTracker;
import navigation2.DashboardView;

import com.ralvirio.mobile.domain_common.common.utils.CommonErrorHandler;

public final class IDPostPaidAdhocFragmentMembersInjector implements Yn.b_2<IDPostPaidAdhocFragment> {
    public static void injectCommonErrorHandler(IDPostPaidAdhocFragment instance, CommonErrorHandler commonErrorHandler) {
        instance.commonErrorHandler = commonErrorHandler;
    }

    public static void injectNavigator(IDPostPaidAdhocFragment instance, DashboardView navigator) {
        instance.navigator = navigator;
    }

    /**
     * The method is called injectAnalytics but the target field is analyticsTracker, so look for
     * that field name when tracing where the tracker is used.
     */
    public static void injectAnalytics(IDPostPaidAdhocFragment instance, AnalyticsTracker analyticsTracker) {
        instance.analyticsTracker = analyticsTracker;
    }

    public static void injectViewModelFactory(IDPostPaidAdhocFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
