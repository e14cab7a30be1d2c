/*
 * Wires five dependencies into a CMDashboardOverviewFragment: view-model factory, event bus,
 * navigator, cookie settings and analytics tracker. Each static method assigns exactly one field
 * on the instance, none depends on another, and none checks for null.
 */
package com.renvetro.mobile.pt3.starter.dashboard.view.fragment;

import navigation.DashboardNavigator;

import events.EventBus;

import app.di.MembersInjector;

import app.analytics2.AnalyticsTracker;

import androidx.lifecycle.ViewModelProvider;

import app.cookie2.CookieSettings;

public final class DashboardOverviewFragmentInjector implements MembersInjector<CMDashboardOverviewFragment> {
  public static void injectViewModelFactory(CMDashboardOverviewFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectEventBus(CMDashboardOverviewFragment instance,
      EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectNavController(CMDashboardOverviewFragment instance,
      DashboardNavigator navController) {
    instance.navigator = navController;
  }

  /**
   * CookieSettings is stored in cookieHelper here, while the InvestWebView and WebviewOffers
   * injectors keep the same type under cookieProvider.
   */
  public static void injectCookieHelper(CMDashboardOverviewFragment instance,
      CookieSettings cookieHelper) {
    instance.cookieHelper = cookieHelper;
  }

  public static void injectAnalytics(CMDashboardOverviewFragment instance,
      AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }
}
