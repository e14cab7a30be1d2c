/*
 * Static setters that write the identity service, a login navigation controller and a ViewModel
 * factory into a ZeroAuthFragment. Each assigns one field and they do not depend on each other.
 */
package com.renvetro.mobile.pt3.odyssey4.zeroFiveAuth.ui;

import Yn.b_2;

import androidx.lifecycle.ViewModelProvider;

import app.login3.LoginNavigationControllerImpl;

import app.identity.IdentityServiceApi;

public final class ZeroAuthFragmentMembersInjector implements b_2<ZeroAuthFragment> {
  /**
   * Despite the method name, this stores the identity service API.
   */
  public static void injectTracker(ZeroAuthFragment instance, IdentityServiceApi identityService) {
    instance.identityService = identityService;
  }

  /**
   * Stores the login navigation controller.
   */
  public static void injectSessionHelper(ZeroAuthFragment instance,
      LoginNavigationControllerImpl loginNavigationController) {
    instance.loginNavigationController = loginNavigationController;
  }

  public static void injectViewModelFactory(ZeroAuthFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
