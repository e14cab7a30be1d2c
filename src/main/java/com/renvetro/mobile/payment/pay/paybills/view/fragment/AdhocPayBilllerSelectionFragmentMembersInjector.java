/*
 * Static setters that place an error handler, navigator, analytics tracker and view-model factory
 * onto AdhocPayBilllerSelectionFragment, one field per method, with no required call order.
 */
package com.renvetro.mobile.payment.pay.paybills.view.fragment;

import app.analytics2.AnalyticsTracker;

import androidx.lifecycle.ViewModelProvider;

import com.ralvirio.mobile.domain_common.common.utils.CommonErrorHandler;
import navigation2.DashboardView;
import Yn.b_2;

/**
 * Each method overwrites whatever the field held before, so calling one twice keeps only the last
 * value; the fields must stay package-visible for these direct writes.
 */
public final class AdhocPayBilllerSelectionFragmentMembersInjector implements b_2<AdhocPayBilllerSelectionFragment> {
  public static void injectErrorHandler(AdhocPayBilllerSelectionFragment instance,
      CommonErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectNavigator(AdhocPayBilllerSelectionFragment instance,
      DashboardView navigator) {
    instance.navigator = navigator;
  }

  public static void injectAnalytics(AdhocPayBilllerSelectionFragment instance,
      AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  public static void injectViewModelFactory(AdhocPayBilllerSelectionFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
