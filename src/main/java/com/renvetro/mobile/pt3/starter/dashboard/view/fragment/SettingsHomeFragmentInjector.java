/*
 * Supplies a CMSettingsHomeFragment with five dependencies: view-model factory, fingerprint
 * authenticator, MFA presenter, navigator and storage session. Each static setter writes its own
 * field, so the calls are independent and any order yields the same state.
 */
package com.renvetro.mobile.pt3.starter.dashboard.view.fragment;

import navigation.DashboardNavigator;

import app.auth.fingerprint.FingerprintAuthenticator;

import app.mfa.MfaPresenter;

import app.bridge.StorageSession;

import app.di.MembersInjector;

import androidx.lifecycle.ViewModelProvider;

public final class SettingsHomeFragmentInjector implements MembersInjector<CMSettingsHomeFragment> {
  public static void injectViewModelFactory(CMSettingsHomeFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectFingerprintAuthenticator(CMSettingsHomeFragment instance,
      FingerprintAuthenticator fingerprintAuthenticator) {
    // FingerprintAuthenticator lands in fingerprintAuthenticator here, whereas the profile
    // injector stores the same type as analyticsHelper.
    instance.fingerprintAuthenticator = fingerprintAuthenticator;
  }

  public static void injectMfaPresenter(CMSettingsHomeFragment instance,
      MfaPresenter mfaPresenter) {
    instance.mfaPresenter = mfaPresenter;
  }

  public static void injectNavController(CMSettingsHomeFragment instance,
      DashboardNavigator navController) {
    // The navController argument goes into navigator.
    instance.navigator = navController;
  }

  public static void injectStorageSession(CMSettingsHomeFragment instance,
      StorageSession storageSession) {
    instance.storageSession = storageSession;
  }
}
