/*
 * Two static setters put the analytics tracker and the summary view-model factory directly onto an
 * FPSSummaryFragment's fields; each overwrites any earlier value and must run before the fragment
 * reads that field.
 */
package com.renvetro.mobile.payment.scanpay.fps.view.fragment;

import androidx.lifecycle.ViewModelProvider;

import app.analytics2.AnalyticsTracker;

public final class FPSSummaryFragmentMembersInjector implements Yn.b_2<FPSSummaryFragment> {
  public static void injectFieldF4(FPSSummaryFragment instance, AnalyticsTracker analyticsTracker7) {
    instance.analyticsTracker7 = analyticsTracker7;
  }

  public static void injectFieldE4(FPSSummaryFragment instance,
      ViewModelProvider.Factory summaryViewModelFactory) {
    instance.summaryViewModelFactory = summaryViewModelFactory;
  }
}
