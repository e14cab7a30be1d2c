/*
 * Static setters assign the navigator, analytics tracker and view-model factory to
 * ScanQRUENPaymentDetailsFragment; the factory must be in place before getViewModel is called, and
 * the navigator before navigateBack or navigateToEnterAmount, since both use it unchecked.
 */
package com.renvetro.mobile.payment.scanpay.view.fragment;

import androidx.lifecycle.ViewModelProvider;

import app.analytics2.AnalyticsTracker;
import navigation2.DashboardView;

public final class ScanQRUENPaymentDetailsFragmentInjector implements Yn.b_2<ScanQRUENPaymentDetailsFragment> {
  public static void injectNavigator(ScanQRUENPaymentDetailsFragment instance, DashboardView navigator) {
    instance.navigator = navigator;
  }

  public static void injectAnalyticsTracker(ScanQRUENPaymentDetailsFragment instance, AnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  public static void injectViewModelFactory(ScanQRUENPaymentDetailsFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
