/*
 * Sets the three @Inject fields of WorldlinkCurrencyListFragment through static one-line setters.
 * The fragment reads viewModelFactory in getViewModel, navigator on close, and analyticsTracker in
 * initViews.
 */
package com.renvetro.mobile.pt3.starter.dashboard.view.fragment;

import navigation.DashboardNavigator;

import app.analytics2.AnalyticsTracker;

import app.di.MembersInjector;

import androidx.lifecycle.ViewModelProvider;

public final class WorldlinkCurrencyListFragmentInjector implements MembersInjector<WorldlinkCurrencyListFragment> {
  public static void injectViewModelFactory(WorldlinkCurrencyListFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectNavController(WorldlinkCurrencyListFragment instance,
      DashboardNavigator navController) {
    instance.navigator = navController;
  }

  public static void injectCurrencyService(WorldlinkCurrencyListFragment instance,
      AnalyticsTracker currencyService) {
    // Despite the currencyService name, the AnalyticsTracker goes into analyticsTracker.
    instance.analyticsTracker = currencyService;
  }
}
