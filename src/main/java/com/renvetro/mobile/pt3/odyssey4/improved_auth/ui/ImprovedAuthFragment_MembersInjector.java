/*
 * Assigns each dependency of an ImprovedAuthFragment straight into its matching field, with no
 * checks, shared state or required call order, so null arguments are stored as they are. The
 * fields must stay visible from this package and keep these types.
 */
package com.renvetro.mobile.pt3.odyssey4.improved_auth.ui;

import Yn.b_2;

import androidx.lifecycle.ViewModelProvider;

import app.identity.IdentityServiceApi;
import app.login3.LoginNavigationControllerImpl;
import app.session3.LoginSessionService;

import auth.api.SessionState;

import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;

public final class ImprovedAuthFragment_MembersInjector implements b_2<ImprovedAuthFragment> {
  public static void injectErrorHandler(ImprovedAuthFragment instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectIdentityService(ImprovedAuthFragment instance,
      IdentityServiceApi identityService) {
    instance.identityService = identityService;
  }

  /**
   * The field named loginEligibilityManager receives a SessionState.
   */
  public static void injectLoginEligibilityManager(ImprovedAuthFragment instance,
      SessionState loginEligibilityManager) {
    instance.loginEligibilityManager = loginEligibilityManager;
  }

  public static void injectLoginManager(ImprovedAuthFragment instance, LoginSessionService loginManager) {
    instance.loginManager = loginManager;
  }

  /**
   * Takes the concrete LoginNavigationControllerImpl, not an interface.
   */
  public static void injectLoginNavigationController(ImprovedAuthFragment instance,
      LoginNavigationControllerImpl loginNavigationController) {
    instance.loginNavigationController = loginNavigationController;
  }

  public static void injectViewModelFactory(ImprovedAuthFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
