/*
 * Assigns the view-model factory and the navigator of a CMGlobalWebviewFragment, one static setter
 * per field; the two writes are independent.
 */
package com.renvetro.mobile.pt3.starter.dashboard.view.fragment;

import navigation.DashboardNavigator;

import app.di.MembersInjector;

import androidx.lifecycle.ViewModelProvider;

public final class GlobalWebviewFragmentInjector implements MembersInjector<CMGlobalWebviewFragment> {
  public static void injectViewModelFactory(CMGlobalWebviewFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectNavController(CMGlobalWebviewFragment instance,
      DashboardNavigator navController) {
    // The navController parameter is written into navigator.
    instance.navigator = navController;
  }
}
