/*
 * Gives a CMCasaAcquisitionFragment its navigator and view-model factory through two static
 * setters, each a single field assignment, so they can run in either order.
 */
package com.renvetro.mobile.pt3.starter.dashboard.view.fragment;

import navigation.DashboardNavigator;

import app.di.MembersInjector;

import androidx.lifecycle.ViewModelProvider;

public final class CasaAcquisitionFragmentInjector implements MembersInjector<CMCasaAcquisitionFragment> {
  public static void injectNavController(CMCasaAcquisitionFragment instance,
      DashboardNavigator navController) {
    // Writes navigator, not a field named navController.
    instance.navigator = navController;
  }

  public static void injectViewModelFactory(CMCasaAcquisitionFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
