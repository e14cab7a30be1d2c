/*
 * Static setters store the navigator, analytics tracker and view-model factory in
 * ScanQRConfirmReviewFragment fields, one unchecked assignment each; the three fields are
 * distinct, so the calls can run in any order and be repeated.
 */
package com.renvetro.mobile.payment.scanpay.view.fragment;

import androidx.lifecycle.ViewModelProvider;

import app.analytics2.AnalyticsTracker;
import navigation2.DashboardView;

public final class ScanQRConfirmReviewFragmentInjector implements Yn.b_2<ScanQRConfirmReviewFragment> {
  public static void injectNavigator(ScanQRConfirmReviewFragment instance, DashboardView navigator) {
    instance.navigator = navigator;
  }

  public static void injectAnalyticsTracker(ScanQRConfirmReviewFragment instance, AnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  public static void injectViewModelFactory(ScanQRConfirmReviewFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
