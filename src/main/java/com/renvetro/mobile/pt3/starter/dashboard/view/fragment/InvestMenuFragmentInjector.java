/*
 * Populates six fields of a CMInvestMenuFragment, one static setter each: navigator, featureRules,
 * odysseyNavigator, analytics, viewModelFactory and odysseyChecker. Every setter is a single
 * assignment with no checks, so call order is free and a second call for the same field overwrites
 * the first.
 */
package com.renvetro.mobile.pt3.starter.dashboard.view.fragment;

import navigation.DashboardNavigator;

import app.mfa.MfaPresenter;

import rules.RulesManager;

import features.FeatureFlags;

import app.di.MembersInjector;

import app.analytics2.AnalyticsTracker;

import androidx.lifecycle.ViewModelProvider;

public final class InvestMenuFragmentInjector implements MembersInjector<CMInvestMenuFragment> {
  public static void injectNavController(CMInvestMenuFragment instance,
      DashboardNavigator navController) {
    instance.navigator = navController;
  }

  public static void injectFeatureRules(CMInvestMenuFragment instance,
      RulesManager featureRules) {
    instance.featureRules = featureRules;
  }

  public static void injectOdysseyNavigator(CMInvestMenuFragment instance,
      MfaPresenter odysseyNavigator) {
    // odysseyNavigator holds an MfaPresenter, not a DashboardNavigator; the navigator and this
    // presenter live in separate fields.
    instance.odysseyNavigator = odysseyNavigator;
  }

  public static void injectAnalytics(CMInvestMenuFragment instance,
      AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  public static void injectViewModelFactory(CMInvestMenuFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectOdysseyChecker(CMInvestMenuFragment instance,
      FeatureFlags odysseyChecker) {
    instance.odysseyChecker = odysseyChecker;
  }
}
