/*
 * Static setters copy one object each into a field of an AccountUnlockSuccessFragment, with no
 * check, copy or return value. Every setter writes a different field, so they can run in any
 * order, and a null argument is stored as null. The fields are assigned directly from this class,
 * so they must stay non-private and in this package.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import androidx.lifecycle.ViewModelProvider;

import app.di.MembersInjector;

import features.FeatureFlags;

import app.imageloader.BnplFeatureChecker;

import app.login3.LoginNavigationControllerImpl;

import auth.api.AuthService;

import com.renvetro.mobile.pt3.starter.common.utils.PreLoginFlashErrorHandler;

public final class AccountUnlockSuccessFragmentMembersInjector implements MembersInjector<AccountUnlockSuccessFragment> {
  /**
   * Field names do not follow the argument types here: analyticsTracker receives an AuthService,
   * featureToggle a BnplFeatureChecker and userSession a FeatureFlags. A change to a field's
   * declared type has to be matched in the parameter of the setter that writes it.
   */
  public static void injectDependencyC(AccountUnlockSuccessFragment instance,
      AuthService analyticsTracker2) {
    instance.analyticsTracker = analyticsTracker2;
  }

  public static void injectDependencyE(AccountUnlockSuccessFragment instance,
      BnplFeatureChecker featureToggle2) {
    instance.featureToggle = featureToggle2;
  }

  public static void injectDependencyB(AccountUnlockSuccessFragment instance,
      LoginNavigationControllerImpl navigator2) {
    instance.navigator = navigator2;
  }

  public static void injectPreLoginFlashErrorHandler(AccountUnlockSuccessFragment instance,
      PreLoginFlashErrorHandler flashErrorHandler2) {
    instance.flashErrorHandler = flashErrorHandler2;
  }

  public static void injectViewModelFactory(AccountUnlockSuccessFragment instance,
      ViewModelProvider.Factory viewModelFactory2) {
    instance.viewModelFactory = viewModelFactory2;
  }

  public static void injectDependencyD(AccountUnlockSuccessFragment instance,
      FeatureFlags userSession2) {
    instance.userSession = userSession2;
  }
}
