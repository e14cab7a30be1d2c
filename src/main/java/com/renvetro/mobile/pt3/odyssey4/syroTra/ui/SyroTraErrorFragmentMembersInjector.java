/*
 * Static setters that each assign one collaborator directly into a SyroTraErrorFragment field. The
 * target fields must be visible from this class in the same package. No setter reads another
 * field, so the five calls can run in any order.
 */
package com.renvetro.mobile.pt3.odyssey4.syroTra.ui;

import Yn.b_2;

import androidx.lifecycle.ViewModelProvider;

import guard.FragmentStateGuard;

import app.analytics2.AnalyticsTracker;

import app.identity.IdentityServiceApi;

import navigation2.DashboardNavigator;

public final class SyroTraErrorFragmentMembersInjector implements b_2<SyroTraErrorFragment> {
  /**
   * Fills the fragmentStateGuard field.
   */
  public static void injectHelper(SyroTraErrorFragment instance,
      FragmentStateGuard fragmentStateGuard) {
    instance.fragmentStateGuard = fragmentStateGuard;
  }

  /**
   * Fills the identityService field with the identity service API.
   */
  public static void injectDispatcher(SyroTraErrorFragment instance,
      IdentityServiceApi identityService) {
    instance.identityService = identityService;
  }

  public static void injectQuaviTroManager(SyroTraErrorFragment instance,
      AnalyticsTracker quaviTroManager) {
    instance.quaviTroManager = quaviTroManager;
  }

  /**
   * Fills dashboardNavigator, not an analytics field; the analytics tracker goes in through
   * injectQuaviTroManager instead.
   */
  public static void injectAnalyticsTracker(SyroTraErrorFragment instance,
      DashboardNavigator dashboardNavigator) {
    instance.dashboardNavigator = dashboardNavigator;
  }

  public static void injectViewModelFactory(SyroTraErrorFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
