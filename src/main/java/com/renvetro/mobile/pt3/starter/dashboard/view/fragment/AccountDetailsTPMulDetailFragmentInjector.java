/*
 * Fills six fields of a CMAccountDetailsTPMulDetailFragment, one static method per field, each a
 * plain assignment with no checks and no return value. Every method writes a different field, so
 * any call order gives the same end state, and a second call for a field replaces the first value.
 */
package com.renvetro.mobile.pt3.starter.dashboard.view.fragment;

import navigation.DashboardNavigator;

import rules.RulesManager;

import features.FeatureFlags;

import app.mfa.MfaPresenter;

import app.bridge.StorageSession;

import app.di.MembersInjector;

import androidx.lifecycle.ViewModelProvider;

public final class AccountDetailsTPMulDetailFragmentInjector implements MembersInjector<CMAccountDetailsTPMulDetailFragment> {
  public static void injectViewModelFactory(CMAccountDetailsTPMulDetailFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectServiceConfig(CMAccountDetailsTPMulDetailFragment instance,
      StorageSession serviceConfig) {
    instance.serviceConfig = serviceConfig;
  }

  public static void injectFlowController(CMAccountDetailsTPMulDetailFragment instance,
      MfaPresenter flowController) {
    instance.flowController = flowController;
  }

  public static void injectNavController(CMAccountDetailsTPMulDetailFragment instance,
      DashboardNavigator navController) {
    // Targets the field navigator, even though the method and parameter say navController.
    instance.navigator = navController;
  }

  public static void injectFeatureFlags(CMAccountDetailsTPMulDetailFragment instance,
      FeatureFlags featureFlags) {
    instance.featureFlags = featureFlags;
  }

  public static void injectRemoteConfig(CMAccountDetailsTPMulDetailFragment instance,
      RulesManager remoteConfig) {
    // The RulesManager goes into remoteConfig, while the FeatureFlags above goes into
    // featureFlags, so the two types are kept in separate fields.
    instance.remoteConfig = remoteConfig;
  }
}
