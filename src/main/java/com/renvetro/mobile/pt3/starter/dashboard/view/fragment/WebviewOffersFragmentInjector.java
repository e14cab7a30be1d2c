/*
 * Sets four fields of a CMWebviewOffersFragment (navigator, sessionChecker, cookieProvider and
 * viewModelFactory) through static one-line setters. They share no state, so their order does not
 * matter.
 */
package com.renvetro.mobile.pt3.starter.dashboard.view.fragment;

import navigation.DashboardNavigator;

import features.FeatureFlags;

import app.di.MembersInjector;

import androidx.lifecycle.ViewModelProvider;

import app.cookie2.CookieSettings;

public final class WebviewOffersFragmentInjector implements MembersInjector<CMWebviewOffersFragment> {
  public static void injectNavController(CMWebviewOffersFragment instance,
      DashboardNavigator navController) {
    instance.navigator = navController;
  }

  public static void injectSessionChecker(CMWebviewOffersFragment instance,
      FeatureFlags sessionChecker) {
    // sessionChecker is typed FeatureFlags; the same type appears as featureFlags or sessionInfo
    // in other injectors here.
    instance.sessionChecker = sessionChecker;
  }

  public static void injectCookieProvider(CMWebviewOffersFragment instance,
      CookieSettings cookieProvider) {
    instance.cookieProvider = cookieProvider;
  }

  public static void injectViewModelFactory(CMWebviewOffersFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
