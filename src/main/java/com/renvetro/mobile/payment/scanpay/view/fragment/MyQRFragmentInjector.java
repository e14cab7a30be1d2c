/*
 * Four static setters fill MyQRFragment's session helper, navigator, analytics tracker and
 * view-model factory fields, one unchecked assignment per setter; since no setter reads another's
 * field, they can be called in any order, and a repeat call simply overwrites.
 */
package com.renvetro.mobile.payment.scanpay.view.fragment;

import androidx.lifecycle.ViewModelProvider;

import app.analytics2.AnalyticsTracker;
import navigation2.DashboardView;
import helpers.SessionHelper;

public final class MyQRFragmentInjector implements Yn.b_2<MyQRFragment> {
  public static void injectSessionHelper(MyQRFragment instance, SessionHelper sessionHelper) {
    instance.sessionHelper = sessionHelper;
  }

  public static void injectNavigator(MyQRFragment instance, DashboardView navigator) {
    instance.navigator = navigator;
  }

  public static void injectAnalyticsTracker(MyQRFragment instance, AnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  public static void injectViewModelFactory(MyQRFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
