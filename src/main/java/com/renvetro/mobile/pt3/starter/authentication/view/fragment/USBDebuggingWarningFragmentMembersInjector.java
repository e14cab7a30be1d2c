/*
 * Injects a USBDebuggingWarningFragment's dependencies through static methods, each assigning one
 * argument to one field.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import rules.RulesManager;

import app.screenlock.LockScreenController;

import Yn.b_2;

import androidx.lifecycle.ViewModelProvider;

import app.bridge.StorageSession;

public final class USBDebuggingWarningFragmentMembersInjector implements b_2<USBDebuggingWarningFragment> {
  /**
   * The LockScreenController is kept in securityChecker.
   */
  public static void injectLogger(USBDebuggingWarningFragment instance,
      LockScreenController securityChecker) {
    instance.securityChecker = securityChecker;
  }

  public static void injectConfigHelper(USBDebuggingWarningFragment instance,
      RulesManager dataStore) {
    instance.dataStore = dataStore;
  }

  public static void injectTracker(USBDebuggingWarningFragment instance, StorageSession logger) {
    instance.logger = logger;
  }

  /**
   * The fragment has two separate factory fields: this method fills viewModelFactory and
   * injectSharedFactory fills fragmentViewModelFactory, so the two can hold different factories.
   */
  public static void injectViewModelFactory(USBDebuggingWarningFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectSharedFactory(USBDebuggingWarningFragment instance,
      ViewModelProvider.Factory fragmentViewModelFactory) {
    instance.fragmentViewModelFactory = fragmentViewModelFactory;
  }
}
