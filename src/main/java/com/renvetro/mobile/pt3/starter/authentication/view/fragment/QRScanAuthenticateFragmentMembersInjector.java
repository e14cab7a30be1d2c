/*
 * Static setters copy the dependencies of a QRScanAuthenticateFragment into its fields one at a
 * time, each by a bare assignment with no null check. Every setter targets a separate field, so
 * they can run in any order, and calling one again simply replaces the stored reference. This
 * injector sets no ViewModelProvider.Factory. Most field names do not match their parameter types,
 * so a change to a field's declared type has to be mirrored in the parameter of the setter that
 * writes it.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import app.analytics2.AnalyticsTracker;

import app.api.ServiceApi;

import app.auth.api.AuthSessionState;

import app.auth.fingerprint.FingerprintAuthenticator;

import app.di.MembersInjector;

import app.bridge.StorageSession;

import app.identity.IdentityServiceApi;

import app.identity2.IdentityCache;

import app.interdiction.ApiService2;

import app.login3.LoginNavigationControllerImpl;

import app.mfa.MfaService;

import rules.RulesManager;

import app.settings.storage.StorePair;

import app.timer.CountdownTimer;

import app.view.ContentScreen;

import auth.api.AuthService;

import auth.api.SessionState;

import com.renvetro.mobile.framework.security.securestorage.SecureStorageManager;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;

public final class QRScanAuthenticateFragmentMembersInjector implements MembersInjector<QRScanAuthenticateFragment> {
  /**
   * Suffixes such as A1, B1 and F4 do not follow the field names; match each method to its field
   * by its assignment, not by its name.
   */
  public static void injectDependencyA1(QRScanAuthenticateFragment instance,
      LoginNavigationControllerImpl navigator2) {
    instance.navigator = navigator2;
  }

  public static void injectDependencyC(QRScanAuthenticateFragment instance,
      AuthSessionState screenLockChecker2) {
    instance.screenLockChecker = screenLockChecker2;
  }

  /**
   * eventLogger receives an AuthService, and screenLockChecker above receives an AuthSessionState.
   */
  public static void injectDependencyY(QRScanAuthenticateFragment instance,
      AuthService eventLogger2) {
    instance.eventLogger = eventLogger2;
  }

  /**
   * evleRixService takes a StorePair instance.
   */
  public static void injectDependencyA2(QRScanAuthenticateFragment instance,
      StorePair evleRixService2) {
    instance.evleRixService = evleRixService2;
  }

  /**
   * consentStore is filled with a FingerprintAuthenticator.
   */
  public static void injectDependencyB1(QRScanAuthenticateFragment instance,
      FingerprintAuthenticator consentStore2) {
    instance.consentStore = consentStore2;
  }

  /**
   * serverClock holds a ServiceApi.
   */
  public static void injectDependencyF4(QRScanAuthenticateFragment instance,
      ServiceApi serverClock2) {
    instance.serverClock = serverClock2;
  }

  /**
   * injectErrorHandlerK adds a suffix to its name but still writes only errorHandler.
   */
  public static void injectErrorHandlerK(QRScanAuthenticateFragment instance,
      ErrorHandler errorHandler2) {
    instance.errorHandler = errorHandler2;
  }

  /**
   * biometricSettings takes an IdentityServiceApi, and loginStateStore, next, takes an
   * IdentityCache.
   */
  public static void injectDependencyV(QRScanAuthenticateFragment instance,
      IdentityServiceApi biometricSettings2) {
    instance.biometricSettings = biometricSettings2;
  }

  public static void injectDependencyW(QRScanAuthenticateFragment instance,
      IdentityCache loginStateStore2) {
    instance.loginStateStore = loginStateStore2;
  }

  /**
   * lockoutChecker holds an auth.api.SessionState.
   */
  public static void injectDependencyX(QRScanAuthenticateFragment instance,
      SessionState lockoutChecker2) {
    instance.lockoutChecker = lockoutChecker2;
  }

  public static void injectDependencyZ(QRScanAuthenticateFragment instance,
      RulesManager featureRules2) {
    instance.featureRules = featureRules2;
  }

  public static void injectSecureStorageManager(QRScanAuthenticateFragment instance,
      SecureStorageManager secureStorage2) {
    instance.secureStorage = secureStorage2;
  }

  /**
   * sessionManager holds an ApiService2 from app.interdiction, while sessionStore below holds a
   * StorageSession. The two names are close, but they are different fields with different types.
   */
  public static void injectDependencyG1(QRScanAuthenticateFragment instance,
      ApiService2 sessionManager2) {
    instance.sessionManager = sessionManager2;
  }

  public static void injectDependencyE(QRScanAuthenticateFragment instance,
      StorageSession sessionStore2) {
    instance.sessionStore = sessionStore2;
  }

  public static void injectKeyValueStore(QRScanAuthenticateFragment instance,
      IKeyValueStore keyValueStore2) {
    instance.keyValueStore = keyValueStore2;
  }

  public static void injectDependencyJ(QRScanAuthenticateFragment instance,
      AnalyticsTracker analytics2) {
    instance.analytics = analytics2;
  }

  /**
   * loginManager is filled with a CountdownTimer, and authSession below with a ContentScreen.
   */
  public static void injectDependencyH(QRScanAuthenticateFragment instance,
      CountdownTimer loginManager2) {
    instance.loginManager = loginManager2;
  }

  public static void injectDependencyS(QRScanAuthenticateFragment instance,
      ContentScreen authSession) {
    instance.authSession = authSession;
  }

  /**
   * profileService receives an MfaService, a different import from the MfaPresenter used by other
   * fragments here.
   */
  public static void injectDependencyI(QRScanAuthenticateFragment instance,
      MfaService profileService2) {
    instance.profileService = profileService2;
  }
}
