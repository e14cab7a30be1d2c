/*
 * Static setters give a PreLoginTermsFragment a DeepLinkParserContract, a
 * LoginNavigationControllerImpl, a RulesManager, an AnalyticsTracker and a
 * ViewModelProvider.Factory. Each is one assignment to its own field, so call order is free.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import androidx.lifecycle.ViewModelProvider;

import app.analytics2.AnalyticsTracker;

import deeplink.DeepLinkParserContract;

import app.di.MembersInjector;

import app.login3.LoginNavigationControllerImpl;

import rules.RulesManager;

public final class PreLoginTermsFragmentMembersInjector implements MembersInjector<PreLoginTermsFragment> {
  public static void injectDependencyE(PreLoginTermsFragment instance,
      DeepLinkParserContract appLinkProvider2) {
    instance.appLinkProvider = appLinkProvider2;
  }

  public static void injectDependencyC(PreLoginTermsFragment instance,
      LoginNavigationControllerImpl navigator2) {
    instance.navigator = navigator2;
  }

  /**
   * authManager takes a RulesManager, and appLinkProvider above takes a DeepLinkParserContract;
   * the names do not describe the types.
   */
  public static void injectDependencyB(PreLoginTermsFragment instance,
      RulesManager authManager2) {
    instance.authManager = authManager2;
  }

  public static void injectDependencyD(PreLoginTermsFragment instance,
      AnalyticsTracker analytics2) {
    instance.analytics = analytics2;
  }

  public static void injectViewModelFactory(PreLoginTermsFragment instance,
      ViewModelProvider.Factory viewModelFactory2) {
    instance.viewModelFactory = viewModelFactory2;
  }
}
