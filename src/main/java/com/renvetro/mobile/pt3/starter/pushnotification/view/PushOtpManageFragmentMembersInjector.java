/*
 * Assigns each injected dependency of PushOtpManageFragment by writing its package-private field
 * directly, with one static method per field. It must sit in the fragment's package to reach those
 * fields.
 */
package com.renvetro.mobile.pt3.starter.pushnotification.view;

import navigation.DashboardNavigator;

import rules.RulesManager;

import Yn.b_2;

import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;

public final class PushOtpManageFragmentMembersInjector implements b_2<PushOtpManageFragment> {
  public static void injectViewModelFactory(PushOtpManageFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectKeyValueStore(PushOtpManageFragment instance,
      IKeyValueStore keyValueStore) {
    instance.keyValueStore = keyValueStore;
  }

  /**
   * The RulesManager goes into the field named otpRepository.
   */
  public static void injectOtpRepository(PushOtpManageFragment instance,
      RulesManager otpRepository) {
    instance.otpRepository = otpRepository;
  }

  public static void injectNavigator(PushOtpManageFragment instance, DashboardNavigator navigator) {
    instance.navigator = navigator;
  }
}
