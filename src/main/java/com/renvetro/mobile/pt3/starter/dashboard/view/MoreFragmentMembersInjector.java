/*
 * Static setters that write a navigator and a view-model factory directly into a MoreFragment's
 * fields, one field per call, with no checks on the values passed.
 */
package com.renvetro.mobile.pt3.starter.dashboard.view;

import navigation.DashboardNavigator;

import androidx.lifecycle.ViewModelProvider;

import Yn.b_2;

public final class MoreFragmentMembersInjector implements b_2<MoreFragment> {
  public static void injectNavigator(MoreFragment instance, DashboardNavigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectViewModelFactory(MoreFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
