/*
 * Two static setters fill an OtpGeneratorAlertDialog: baseNavigator is given an EventBus and
 * viewModelFactory a ViewModelProvider.Factory, each stored unchecked.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import androidx.lifecycle.ViewModelProvider;

import app.di.MembersInjector;

import events.EventBus;

public final class OtpGeneratorAlertDialogMembersInjector implements MembersInjector<OtpGeneratorAlertDialog> {
  public static void injectDependencyB(OtpGeneratorAlertDialog instance,
      EventBus baseNavigator2) {
    instance.baseNavigator = baseNavigator2;
  }

  public static void injectViewModelFactory(OtpGeneratorAlertDialog instance,
      ViewModelProvider.Factory viewModelFactory2) {
    instance.viewModelFactory = viewModelFactory2;
  }
}
