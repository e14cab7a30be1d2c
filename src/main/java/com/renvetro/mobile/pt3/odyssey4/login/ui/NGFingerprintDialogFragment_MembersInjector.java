/*
 * Assigns eight dependencies to an NGFingerprintDialogFragment, one static method per field, each
 * a single unchecked assignment on the given instance. The methods share no state and can be
 * called in any order, with a later call replacing an earlier value.
 */
package com.renvetro.mobile.pt3.odyssey4.login.ui;

import rules.RulesManager;

import app.auth.fingerprint.FingerprintAuthenticator;

import app.api.ServiceApi;

import app.session3.LoginSessionService;

import app.bridge.StorageSession;

import app.analytics2.AnalyticsTracker;

import androidx.lifecycle.ViewModelProvider;

import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;

public final class NGFingerprintDialogFragment_MembersInjector implements Yn.b_2<NGFingerprintDialogFragment> {
  public static void injectAppFlowPerfLogger(NGFingerprintDialogFragment instance,
      AppFlowPerfLogger appFlowPerfLogger) {
    instance.appFlowPerfLogger = appFlowPerfLogger;
  }

  /**
   * The deviceCapabilityManager field receives a FingerprintAuthenticator, matching the field of
   * that name in the other login screen injectors.
   */
  public static void injectDeviceCapabilityManager(NGFingerprintDialogFragment instance,
      FingerprintAuthenticator deviceCapabilityManager) {
    instance.deviceCapabilityManager = deviceCapabilityManager;
  }

  /**
   * The e2EManager field holds a ServiceApi.
   */
  public static void injectE2EManager(NGFingerprintDialogFragment instance,
      ServiceApi e2EManager) {
    instance.e2EManager = e2EManager;
  }

  public static void injectLoginManager(NGFingerprintDialogFragment instance,
      LoginSessionService loginManager) {
    instance.loginManager = loginManager;
  }

  public static void injectRulesManager(NGFingerprintDialogFragment instance,
      RulesManager rulesManager) {
    instance.rulesManager = rulesManager;
  }

  /**
   * The sessionManager field holds a StorageSession.
   */
  public static void injectSessionManager(NGFingerprintDialogFragment instance,
      StorageSession sessionManager) {
    instance.sessionManager = sessionManager;
  }

  /**
   * The quaviTroManager field is filled with an AnalyticsTracker.
   */
  public static void injectQuaviTroManager(NGFingerprintDialogFragment instance,
      AnalyticsTracker quaviTroManager) {
    instance.quaviTroManager = quaviTroManager;
  }

  public static void injectViewModelFactory(NGFingerprintDialogFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
