/*
 * Assigns the navigator, RulesManager and ViewModelProvider.Factory of a
 * CMCardOnlyAvailableCreditFragment through three static setters. Each writes one separate field
 * with no validation, so null arguments are kept as given.
 */
package com.renvetro.mobile.pt3.starter.dashboard.view.fragment;

import navigation.DashboardNavigator;

import rules.RulesManager;

import app.di.MembersInjector;

import androidx.lifecycle.ViewModelProvider;

public final class CardOnlyAvailableCreditFragmentInjector implements MembersInjector<CMCardOnlyAvailableCreditFragment> {
  public static void injectNavController(CMCardOnlyAvailableCreditFragment instance,
      DashboardNavigator navController) {
    instance.navigator = navController;
  }

  public static void injectRemoteConfig(CMCardOnlyAvailableCreditFragment instance,
      RulesManager remoteConfig) {
    // remoteConfig receives a RulesManager, the same type that other injectors here store under
    // other field names.
    instance.remoteConfig = remoteConfig;
  }

  public static void injectViewModelFactory(CMCardOnlyAvailableCreditFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
