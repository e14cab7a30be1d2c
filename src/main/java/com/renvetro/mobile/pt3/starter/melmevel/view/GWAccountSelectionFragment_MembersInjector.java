/*
 * Static helpers that write the navigator and view model factory into GWAccountSelectionFragment's
 * package-visible fields. They must run before getViewModel and onCreateView read those fields.
 */
package com.renvetro.mobile.pt3.starter.melmevel.view;

import navigation.DashboardNavigator;

import androidx.lifecycle.ViewModelProvider;

import app.di.MembersInjector;

public final class GWAccountSelectionFragment_MembersInjector implements MembersInjector<GWAccountSelectionFragment> {
  public static void injectNavigator(GWAccountSelectionFragment instance, DashboardNavigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectViewModelFactory(GWAccountSelectionFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
