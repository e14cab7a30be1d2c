/*
 * Sets the dependencies of a CMAccountDetailsTPFragment through static methods. Each one assigns
 * one of four distinct fields directly on the given instance, so their call order does not matter.
 */
package com.renvetro.mobile.pt3.starter.dashboard.view.fragment;

import navigation.DashboardNavigator;

import rules.RulesManager;

import features.FeatureFlags;

import app.di.MembersInjector;

import androidx.lifecycle.ViewModelProvider;

public final class AccountDetailsTPFragmentInjector implements MembersInjector<CMAccountDetailsTPFragment> {
  public static void injectViewModelFactory(CMAccountDetailsTPFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectFeatureConfig(CMAccountDetailsTPFragment instance,
      RulesManager featureConfig) {
    instance.featureConfig = featureConfig;
  }

  public static void injectNavController(CMAccountDetailsTPFragment instance,
      DashboardNavigator navController) {
    // Writes the field navigator, not one named after the parameter. A null argument is stored as
    // given, with no check.
    instance.navigator = navController;
  }

  public static void injectEventTracker(CMAccountDetailsTPFragment instance,
      FeatureFlags eventTracker) {
    instance.eventTracker = eventTracker;
  }
}
