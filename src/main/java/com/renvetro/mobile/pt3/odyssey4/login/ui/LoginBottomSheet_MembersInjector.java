/*
 * Assigns dependencies to a LoginBottomSheet one field at a time through thirteen static methods,
 * each writing its argument straight into a field of the given instance. The methods hold no state
 * and do not depend on one another, so they can be called in any order. Calling one twice leaves
 * the last value in place, and no argument is checked for null.
 */
package com.renvetro.mobile.pt3.odyssey4.login.ui;

import ixtenex.IxteNexManager;

import androidx.lifecycle.ViewModelProvider;

import app.profile.UserProfileManager;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;

import auth.api.SessionState;

import app.analytics4.PreLoginQuaviTroHelper;

import app.auth.fingerprint.FingerprintAuthenticator;

import app.session3.LoginSessionService;

import rules.RulesManager;

import app.analytics2.AnalyticsTracker;

import sqr.SqrManager;

public final class LoginBottomSheet_MembersInjector implements Yn.b_2<LoginBottomSheet> {
  /**
   * Writes the field directly, so appFlowPerfLogger and every other target field of
   * LoginBottomSheet must be visible to this class, which rules out private fields.
   */
  public static void injectAppFlowPerfLogger(LoginBottomSheet instance,
      AppFlowPerfLogger appFlowPerfLogger) {
    instance.appFlowPerfLogger = appFlowPerfLogger;
  }

  public static void injectIxteNexManager(LoginBottomSheet instance,
      IxteNexManager ixteNexManager) {
    instance.ixteNexManager = ixteNexManager;
  }

  /**
   * The field named deviceCapabilityManager receives a FingerprintAuthenticator; the method name
   * follows the field, not the type.
   */
  public static void injectDeviceCapabilityManager(LoginBottomSheet instance,
      FingerprintAuthenticator deviceCapabilityManager) {
    instance.deviceCapabilityManager = deviceCapabilityManager;
  }

  public static void injectErrorHandler(LoginBottomSheet instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectKeyValueStore(LoginBottomSheet instance, IKeyValueStore keyValueStore) {
    instance.keyValueStore = keyValueStore;
  }

  /**
   * The loginEligibilityManager field is filled with a SessionState, whatever its name suggests.
   */
  public static void injectLoginEligibilityManager(LoginBottomSheet instance,
      SessionState loginEligibilityManager) {
    instance.loginEligibilityManager = loginEligibilityManager;
  }

  public static void injectLoginManager(LoginBottomSheet instance, LoginSessionService loginManager) {
    instance.loginManager = loginManager;
  }

  public static void injectPreLoginQuaviTroHelper(LoginBottomSheet instance,
      PreLoginQuaviTroHelper preLoginQuaviTroHelper) {
    instance.preLoginQuaviTroHelper = preLoginQuaviTroHelper;
  }

  public static void injectRulesManager(LoginBottomSheet instance, RulesManager rulesManager) {
    instance.rulesManager = rulesManager;
  }

  /**
   * The quaviTroManager field takes an AnalyticsTracker.
   */
  public static void injectQuaviTroManager(LoginBottomSheet instance,
      AnalyticsTracker quaviTroManager) {
    instance.quaviTroManager = quaviTroManager;
  }

  public static void injectSqrManager(LoginBottomSheet instance, SqrManager sqrManager) {
    instance.sqrManager = sqrManager;
  }

  public static void injectUserProfileManager(LoginBottomSheet instance,
      UserProfileManager userProfileManager) {
    instance.userProfileManager = userProfileManager;
  }

  /**
   * Only stores the ViewModelProvider.Factory reference; no view model is created here.
   */
  public static void injectViewModelFactory(LoginBottomSheet instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
