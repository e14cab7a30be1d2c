/*
 * Seven static setters fill ScanPayFragment's dependencies, each with one unchecked field
 * assignment, so they are independent of one another and need no order. Several target fields have
 * names that differ from the parameters, so searching the fragment by parameter name will miss
 * them.
 */
package com.renvetro.mobile.payment.scanpay.view.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.ralvirio.mobile.domain_common.common.utils.CommonErrorHandler;

import ixtenex.IxteNexManager;
import helpers.SessionHelper;
import rules.RulesManager;
import navigation2.DashboardNavigator;
import app.analytics2.AnalyticsTracker;

public final class ScanPayFragmentInjector implements Yn.b_2<ScanPayFragment> {
  public static void injectErrorHandler(ScanPayFragment instance, CommonErrorHandler errorHandler) {
    // Held in the fragment as mCommonErrorHandler.
    instance.mCommonErrorHandler = errorHandler;
  }

  public static void injectIxteNexManager(ScanPayFragment instance, IxteNexManager ixteNexManager) {
    instance.ixteNexManager = ixteNexManager;
  }

  public static void injectSessionHelper(ScanPayFragment instance, SessionHelper sessionHelper) {
    instance.sessionHelper = sessionHelper;
  }

  public static void injectDashboardNavigator(ScanPayFragment instance, DashboardNavigator dashboardNavigator) {
    // Takes a DashboardNavigator rather than the DashboardView that the other injectors here pass,
    // and stores it in navigator.
    instance.navigator = dashboardNavigator;
  }

  public static void injectRulesManager(ScanPayFragment instance, RulesManager rulesManager) {
    // The rules manager is stored under the name featureFlags.
    instance.featureFlags = rulesManager;
  }

  public static void injectAnalyticsTracker(ScanPayFragment instance, AnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  public static void injectViewModelFactory(ScanPayFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
