/*
 * ScanQREnterAmountFragment receives its navigator, analytics tracker and view-model factory
 * through these static setters; each overwrites exactly one field with the value given, null
 * included, and none depends on another having run.
 */
package com.renvetro.mobile.payment.scanpay.view.fragment;

import androidx.lifecycle.ViewModelProvider;

import app.analytics2.AnalyticsTracker;
import navigation2.DashboardView;

public final class ScanQREnterAmountFragmentInjector implements Yn.b_2<ScanQREnterAmountFragment> {
  public static void injectNavigator(ScanQREnterAmountFragment instance, DashboardView navigator) {
    instance.navigator = navigator;
  }

  public static void injectAnalyticsTracker(ScanQREnterAmountFragment instance, AnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  public static void injectViewModelFactory(ScanQREnterAmountFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
