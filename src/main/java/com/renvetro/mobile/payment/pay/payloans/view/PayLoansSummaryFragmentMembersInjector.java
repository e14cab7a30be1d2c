/*
 * Static setters that fill PayLoansSummaryFragment's injected fields: injectAnalytics stores the
 * DashboardView that navigateBack uses, and injectViewModelFactory stores the factory that
 * getViewModel calls.
 */
package com.renvetro.mobile.payment.pay.payloans.view;

import androidx.lifecycle.ViewModelProvider;

import navigation2.DashboardView;

public final class PayLoansSummaryFragmentMembersInjector implements Yn.b_2<PayLoansSummaryFragment> {
  public static void injectAnalytics(PayLoansSummaryFragment instance, DashboardView analytics) {
    instance.analytics = analytics;
  }

  public static void injectViewModelFactory(PayLoansSummaryFragment instance,
                                           ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
