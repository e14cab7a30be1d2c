/*
 * Static setters place a LoginNavigationControllerImpl, a PreLoginQuaviTroHelper, an
 * AnalyticsTracker and a ViewModelProvider.Factory into separate fields of an
 * IntroductionFragment. Each is one unchecked assignment, so call order is free and a later call
 * replaces the earlier value.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import androidx.lifecycle.ViewModelProvider;

import app.analytics2.AnalyticsTracker;

import app.analytics4.PreLoginQuaviTroHelper;

import app.di.MembersInjector;

import app.login3.LoginNavigationControllerImpl;

public final class IntroductionFragmentMembersInjector implements MembersInjector<IntroductionFragment> {
  /**
   * In this fragment the field is navController, not navigator as in several other fragments here,
   * so a rename must follow this fragment's own field.
   */
  public static void injectDependencyB(IntroductionFragment instance,
      LoginNavigationControllerImpl navController) {
    instance.navController = navController;
  }

  /**
   * translator is filled with a PreLoginQuaviTroHelper, so that field's type must accept one.
   */
  public static void injectDependencyD(IntroductionFragment instance,
      PreLoginQuaviTroHelper translator) {
    instance.translator = translator;
  }

  public static void injectDependencyC(IntroductionFragment instance,
      AnalyticsTracker analytics2) {
    instance.analytics = analytics2;
  }

  public static void injectViewModelFactory(IntroductionFragment instance,
      ViewModelProvider.Factory viewModelFactory2) {
    instance.viewModelFactory = viewModelFactory2;
  }
}
