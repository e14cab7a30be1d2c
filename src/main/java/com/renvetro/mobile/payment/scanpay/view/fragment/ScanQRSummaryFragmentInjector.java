/*
 * Static setters fill ScanQRSummaryFragment's injected navigator, analyticsTracker and
 * viewModelFactory fields with plain assignments; viewModelFactory must be set before the
 * fragment's getViewModel runs, since that method calls it directly.
 */
package com.renvetro.mobile.payment.scanpay.view.fragment;

import androidx.lifecycle.ViewModelProvider;

import app.analytics2.AnalyticsTracker;
import navigation2.DashboardView;

public final class ScanQRSummaryFragmentInjector implements Yn.b_2<ScanQRSummaryFragment> {
  public static void injectNavigator(ScanQRSummaryFragment instance, DashboardView navigator) {
    instance.navigator = navigator;
  }

  public static void injectAnalyticsTracker(ScanQRSummaryFragment instance, AnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  public static void injectViewModelFactory(ScanQRSummaryFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
