/*
 * Static setters that write injected dependencies straight into
 * CMCardOnlyDashboardOverviewFragment's fields, one field per call with no checks, so a null
 * argument is stored as is. Nothing here fixes the order in which the setters run.
 */
package com.renvetro.mobile.pt3.starter.dashboard.view.fragment;

import navigation.DashboardNavigator;

import ixtenex.IxteNexManager;

import events.EventBus;

import Yn.b_2;

import androidx.lifecycle.ViewModelProvider;

import app.mfa.MfaPresenter;

public final class CMCardOnlyDashboardOverviewFragmentMembersInjector implements b_2<CMCardOnlyDashboardOverviewFragment> {
  public static void injectCardHelper(CMCardOnlyDashboardOverviewFragment instance,
      IxteNexManager cardHelper) {
    instance.cardHelper = cardHelper;
  }

  public static void injectStatusHelper(CMCardOnlyDashboardOverviewFragment instance,
      EventBus statusHelper) {
    instance.statusHelper = statusHelper;
  }

  public static void injectBalanceFormatter(CMCardOnlyDashboardOverviewFragment instance,
      MfaPresenter balanceFormatter) {
    instance.balanceFormatter = balanceFormatter;
  }

  /**
   * Writes the fragment's plain navigator field even though the method and parameter names carry a
   * Field suffix.
   */
  public static void injectNavigatorField(CMCardOnlyDashboardOverviewFragment instance,
      DashboardNavigator navigatorField) {
    instance.navigator = navigatorField;
  }

  public static void injectFragmentViewModelFactory(CMCardOnlyDashboardOverviewFragment instance,
      ViewModelProvider.Factory fragmentViewModelFactory) {
    instance.viewModelFactory = fragmentViewModelFactory;
  }
}
