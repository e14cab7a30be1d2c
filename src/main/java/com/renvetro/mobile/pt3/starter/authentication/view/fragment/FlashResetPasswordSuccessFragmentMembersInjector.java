/*
 * Gives a FlashResetPasswordSuccessFragment its AuthService, BnplFeatureChecker, navigator and
 * ViewModelProvider.Factory, each written into a field by its own static method.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import Yn.b_2;

import androidx.lifecycle.ViewModelProvider;

import auth.api.AuthService;

import app.imageloader.BnplFeatureChecker;

import app.login3.LoginNavigationControllerImpl;

public final class FlashResetPasswordSuccessFragmentMembersInjector implements b_2<FlashResetPasswordSuccessFragment> {
  /**
   * The AuthService is held in the field named tracker.
   */
  public static void injectTrackingHelper(FlashResetPasswordSuccessFragment instance,
      AuthService tracker) {
    instance.tracker = tracker;
  }

  /**
   * The BnplFeatureChecker is held in dataHelper.
   */
  public static void injectSettingsStore(FlashResetPasswordSuccessFragment instance,
      BnplFeatureChecker dataHelper) {
    instance.dataHelper = dataHelper;
  }

  public static void injectNavigator(FlashResetPasswordSuccessFragment instance,
      LoginNavigationControllerImpl navigator) {
    instance.navigator = navigator;
  }

  public static void injectViewModelFactory(FlashResetPasswordSuccessFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
