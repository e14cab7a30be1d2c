/*
 * Sets the view-model factory and two DashboardNavigator fields on a CMCitiGoldPrivilegesFragment,
 * each through a static one-line assignment.
 */
package com.renvetro.mobile.pt3.starter.dashboard.view.fragment;

import navigation.DashboardNavigator;

import app.di.MembersInjector;

import androidx.lifecycle.ViewModelProvider;

public final class CitiGoldPrivilegesFragmentInjector implements MembersInjector<CMCitiGoldPrivilegesFragment> {
  public static void injectViewModelFactory(CMCitiGoldPrivilegesFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectNavController(CMCitiGoldPrivilegesFragment instance,
      DashboardNavigator navController) {
    instance.navigator = navController;
  }

  /**
   * Fills deepLinkHandler, a second DashboardNavigator field separate from navigator. Passing the
   * same object to both setters leaves the two fields sharing that one instance.
   */
  public static void injectDeepLinkHandler(CMCitiGoldPrivilegesFragment instance,
      DashboardNavigator deepLinkHandler) {
    instance.deepLinkHandler = deepLinkHandler;
  }
}
