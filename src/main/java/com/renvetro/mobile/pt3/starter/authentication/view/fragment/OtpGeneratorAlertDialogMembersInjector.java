package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import androidx.lifecycle.N_2;

import app.di.MembersInjector;

import events.EventBus;

/**
 * Setters for OtpGeneratorAlertDialog, stored without null checks.
 */
public final class OtpGeneratorAlertDialogMembersInjector implements MembersInjector<OtpGeneratorAlertDialog> {
  /**
   * baseNavigator is filled with an EventBus instance.
   */
  public static void injectDependencyB(OtpGeneratorAlertDialog instance,
      EventBus baseNavigator2) {
    instance.baseNavigator = baseNavigator2;
  }

  public static void injectViewModelFactory(OtpGeneratorAlertDialog instance,
      N_2.b_2 viewModelFactory2) {
    instance.viewModelFactory = viewModelFactory2;
  }
}
