/*
 * Provides static setters that write a navigator, an analytics tracker and a view-model factory
 * straight into the matching fields of an ActivateCardFragment instance.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import Yn.b_2;

import app.analytics2.AnalyticsTracker;

import androidx.lifecycle.ViewModelProvider;

import app.login3.LoginNavigationControllerImpl;

public final class ActivateCardFragmentInjector implements b_2<ActivateCardFragment> {

  public static void injectNavigator(ActivateCardFragment instance,
      LoginNavigationControllerImpl navigator) {
    instance.navigator = navigator;
  }

  /**
   * This setter fills the fragment's analytics field.
   */
  public static void injectFragmentTracker(ActivateCardFragment instance,
      AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  public static void injectViewModelFactory(ActivateCardFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
