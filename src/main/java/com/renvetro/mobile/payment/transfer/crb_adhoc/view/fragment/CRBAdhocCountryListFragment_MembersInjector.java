/*
 * Static setters that each copy one dependency (navigator, analytics tracker, view-model factory)
 * into a field of the given CRBAdhocCountryListFragment, with no null check.
 */
package com.renvetro.mobile.payment.transfer.crb_adhoc.view.fragment;

import androidx.lifecycle.ViewModelProvider;

import navigation2.DashboardView;
import app.analytics2.AnalyticsTracker;

public final class CRBAdhocCountryListFragment_MembersInjector implements Yn.b_2<CRBAdhocCountryListFragment> {
  public static void injectNavigator(CRBAdhocCountryListFragment instance, DashboardView navigator) {
    // The navigator is stored in the field named navController, not navigator.
    instance.navController = navigator;
  }
  
  public static void injectAnalytics(CRBAdhocCountryListFragment instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }
  
  public static void injectViewModelFactory(CRBAdhocCountryListFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
