/*
 * Supplies a CMAppDiagnosticsFragment with a navigator, a RulesManager and a view-model factory.
 * Each comes through a static method that assigns one distinct field, so the three calls are
 * independent of order.
 */
package com.renvetro.mobile.pt3.starter.dashboard.view.fragment;

import navigation.DashboardNavigator;

import rules.RulesManager;

import app.di.MembersInjector;

import androidx.lifecycle.ViewModelProvider;

public final class AppDiagnosticsFragmentInjector implements MembersInjector<CMAppDiagnosticsFragment> {
  public static void injectNavController(CMAppDiagnosticsFragment instance,
      DashboardNavigator navController) {
    // The field set is navigator, despite the navController parameter name.
    instance.navigator = navController;
  }

  public static void injectRemoteConfig(CMAppDiagnosticsFragment instance,
      RulesManager remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  public static void injectViewModelFactory(CMAppDiagnosticsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
