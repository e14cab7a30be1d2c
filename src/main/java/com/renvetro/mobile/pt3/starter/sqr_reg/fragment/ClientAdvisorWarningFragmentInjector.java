package com.renvetro.mobile.pt3.starter.sqr_reg.fragment;

import androidx.lifecycle.ViewModelProvider;

import app.analytics2.AnalyticsTracker;

import app.login3.LoginNavigationControllerImpl;

import inject.MembersInjector;

import sqr.SqrManager;

/**
 * Setters write straight into package-visible fields without checks, so a null argument is stored
 * as is, and call order does not matter. The AnalyticsTracker is held in the field
 * quaviTroManager.
 */
public final class ClientAdvisorWarningFragmentInjector
    implements MembersInjector<ClientAdvisorWarningFragment> {

  public static void injectNavController(ClientAdvisorWarningFragment instance,
      LoginNavigationControllerImpl navController) {
    instance.navController = navController;
  }

  public static void injectViewModelFactory(ClientAdvisorWarningFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelProvider = viewModelFactory;
  }

  public static void injectSqrManager(ClientAdvisorWarningFragment instance,
      SqrManager sqrManager) {
    instance.sqrManager = sqrManager;
  }

  public static void injectQuaviTroManager(ClientAdvisorWarningFragment instance,
      AnalyticsTracker quaviTroManager) {
    instance.quaviTroManager = quaviTroManager;
  }
}
