/*
 * Each static setter assigns its argument directly to the matching MyQRFragmentForPrelogin field,
 * replacing any earlier value and storing null unchecked; the two setters touch different fields
 * and so are order-independent.
 */
package com.renvetro.mobile.payment.scanpay.view.fragment;

import androidx.lifecycle.ViewModelProvider;

import app.analytics2.AnalyticsTracker;

/**
 * Sets the analytics tracker and the factory on MyQRFragmentForPrelogin.
 */
public final class MyQRFragmentForPreloginInjector implements Yn.b_2<MyQRFragmentForPrelogin> {
  public static void injectAnalytics(MyQRFragmentForPrelogin instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  public static void injectViewModelFactory(MyQRFragmentForPrelogin instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
