/*
 * Static setters that each write one dependency straight into a field of a given
 * FPSMerchantToAppValidationFragment, with no null check or copy. Nothing links them, so they can
 * run in any order. Each field stays unset until its own setter has run, and the fragment must not
 * read that field before then.
 */
package com.renvetro.mobile.payment.scanpay.fps.view.fragment;

import androidx.lifecycle.ViewModelProvider;

import app.analytics2.AnalyticsTracker;
import app.bridge.StorageSession;
import helpers.CommonHelper;
import navigation2.DashboardNavigator;

public final class FPSMerchantToAppValidationFragmentMembersInjector implements Yn.b_2<FPSMerchantToAppValidationFragment> {
  /**
   * Overwrites any value already in the field, so calling it twice keeps the last argument.
   */
  public static void injectFieldD(FPSMerchantToAppValidationFragment instance,
      StorageSession featureToggles) {
    instance.featureToggles = featureToggles;
  }

  public static void injectFieldH(FPSMerchantToAppValidationFragment instance,
      DashboardNavigator dashboardNavigator) {
    instance.dashboardNavigator = dashboardNavigator;
  }

  public static void injectFieldF(FPSMerchantToAppValidationFragment instance,
      CommonHelper commonHelper) {
    instance.commonHelper = commonHelper;
  }

  public static void injectFieldG(FPSMerchantToAppValidationFragment instance,
      AnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  public static void injectFieldB(FPSMerchantToAppValidationFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
