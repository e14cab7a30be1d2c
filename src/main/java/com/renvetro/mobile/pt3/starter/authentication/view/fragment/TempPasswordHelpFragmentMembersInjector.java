/*
 * Sets the error handler, navigator and ViewModelProvider.Factory on a TempPasswordHelpFragment,
 * each through a static method that writes one field, with no null check and with later calls
 * overwriting earlier ones.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import Yn.b_2;

import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;

import app.login3.LoginNavigationControllerImpl;

public final class TempPasswordHelpFragmentMembersInjector implements b_2<TempPasswordHelpFragment> {
  public static void injectErrorHandler(TempPasswordHelpFragment instance,
      ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectNavigator(TempPasswordHelpFragment instance,
      LoginNavigationControllerImpl navigator) {
    instance.navigator = navigator;
  }

  public static void injectViewModelFactory(TempPasswordHelpFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
