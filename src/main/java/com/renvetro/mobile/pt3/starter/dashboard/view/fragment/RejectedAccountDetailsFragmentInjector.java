/*
 * Gives a CMRejectedAccountDetailsFragment its navigator, FeatureFlags and view-model factory
 * through three static setters. Each assigns one separate field with no null check.
 */
package com.renvetro.mobile.pt3.starter.dashboard.view.fragment;

import navigation.DashboardNavigator;

import features.FeatureFlags;

import app.di.MembersInjector;

import androidx.lifecycle.ViewModelProvider;

public final class RejectedAccountDetailsFragmentInjector implements MembersInjector<CMRejectedAccountDetailsFragment> {
  public static void injectNavController(CMRejectedAccountDetailsFragment instance,
      DashboardNavigator navController) {
    // The parameter named navController is stored in navigator.
    instance.navigator = navController;
  }

  public static void injectFeatureFlags(CMRejectedAccountDetailsFragment instance,
      FeatureFlags featureFlags) {
    instance.featureFlags = featureFlags;
  }

  public static void injectViewModelFactory(CMRejectedAccountDetailsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
