/*
 * Gives a UserRegisterSuccessFragment its ServiceApi, navigator, StorageSession and
 * ViewModelProvider.Factory, each through a static method that writes one field, with no null
 * check.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import Yn.b_2;

import androidx.lifecycle.ViewModelProvider;

import app.api.ServiceApi;

import app.login3.LoginNavigationControllerImpl;

import app.bridge.StorageSession;

public final class UserRegisterSuccessFragmentMembersInjector implements b_2<UserRegisterSuccessFragment> {
  /**
   * This fills sessionManager, the object on which the fragment calls clearSession and reset
   * during setup.
   */
  public static void injectRepository(UserRegisterSuccessFragment instance,
      ServiceApi sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectNavigator(UserRegisterSuccessFragment instance,
      LoginNavigationControllerImpl navigator) {
    instance.navigator = navigator;
  }

  public static void injectTracker(UserRegisterSuccessFragment instance, StorageSession tracker) {
    instance.tracker = tracker;
  }

  public static void injectViewModelFactory(UserRegisterSuccessFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
