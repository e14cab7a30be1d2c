/*
 * Injects a ForgotPasswordFragment's dependencies through static methods, each writing one
 * argument into one field of the fragment. The methods are independent: none reads another's
 * field, checks for null or returns a value, so their order does not matter and a repeat call
 * overwrites the earlier value. Many fields are named for a role other than their type, so look up
 * the field name here rather than guess it from the type.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import features.FeatureFlags;
import flags.FlashManager;

import Yn.b_2;

import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.renvetro.mobile.pt3.starter.common.utils.TextFieldValidationUtils;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.ralvirio.mobile.domain_common.common.utils.DateUtils;
import com.ralvirio.mobile.domain_common.common.utils.TextFieldMaskUtils;

import app.login3.LoginNavigationControllerImpl;

import app.analytics4.PreLoginQuaviTroHelper;

import app.imageloader.BnplFeatureChecker;

import glassbox.GlassboxManager;

import app.identity.IdentityServiceApi;

import auth.api.SessionState;

import app.servicing.ServicingEventRepository;

import rules.RulesManager;

import app.analytics2.AnalyticsTracker;

import sqr.SqrManager;

public final class ForgotPasswordFragmentMembersInjector implements b_2<ForgotPasswordFragment> {
  public static void injectPerfLogger(ForgotPasswordFragment instance,
      AppFlowPerfLogger appFlowPerfLogger) {
    instance.appFlowPerfLogger = appFlowPerfLogger;
  }

  /**
   * The BnplFeatureChecker is kept in flexiAccountSwitch.
   */
  public static void injectSettingsStore(ForgotPasswordFragment instance,
      BnplFeatureChecker flexiAccountSwitch) {
    instance.flexiAccountSwitch = flexiAccountSwitch;
  }

  public static void injectDateUtils(ForgotPasswordFragment instance, DateUtils dateUtils) {
    instance.dateUtils = dateUtils;
  }

  public static void injectErrorHandler(ForgotPasswordFragment instance,
      ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  /**
   * The FlashManager is kept in featureToggles.
   */
  public static void injectHelper(ForgotPasswordFragment instance, FlashManager featureToggles) {
    instance.featureToggles = featureToggles;
  }

  /**
   * The GlassboxManager is kept in glassboxLogger.
   */
  public static void injectGuard(ForgotPasswordFragment instance, GlassboxManager glassboxLogger) {
    instance.glassboxLogger = glassboxLogger;
  }

  public static void injectKeyValueStore(ForgotPasswordFragment instance,
      IKeyValueStore keyValueStore) {
    instance.keyValueStore = keyValueStore;
  }

  /**
   * An IdentityServiceApi is what the fragment holds in sessionStore.
   */
  public static void injectOfflineStore(ForgotPasswordFragment instance,
      IdentityServiceApi sessionStore) {
    instance.sessionStore = sessionStore;
  }

  /**
   * The SessionState is kept in appEventTracker.
   */
  public static void injectNetworkHelper(ForgotPasswordFragment instance,
      SessionState appEventTracker) {
    instance.appEventTracker = appEventTracker;
  }

  /**
   * The ServicingEventRepository is kept in userPreferences.
   */
  public static void injectEventRepository(ForgotPasswordFragment instance,
      ServicingEventRepository userPreferences) {
    instance.userPreferences = userPreferences;
  }

  public static void injectNavigator(ForgotPasswordFragment instance,
      LoginNavigationControllerImpl navigator) {
    instance.navigator = navigator;
  }

  /**
   * The PreLoginQuaviTroHelper is kept in sessionManager.
   */
  public static void injectDataSource(ForgotPasswordFragment instance,
      PreLoginQuaviTroHelper sessionManager) {
    instance.sessionManager = sessionManager;
  }

  /**
   * The RulesManager is kept in remoteConfig.
   */
  public static void injectCrypto(ForgotPasswordFragment instance, RulesManager remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  public static void injectRepository(ForgotPasswordFragment instance,
      AnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  /**
   * The SqrManager is kept in securityChecker.
   */
  public static void injectPreferences(ForgotPasswordFragment instance,
      SqrManager securityChecker) {
    instance.securityChecker = securityChecker;
  }

  public static void injectTextFieldMaskUtils(ForgotPasswordFragment instance,
      TextFieldMaskUtils textFieldMaskUtils) {
    instance.textFieldMaskUtils = textFieldMaskUtils;
  }

  public static void injectTextFieldValidationUtils(ForgotPasswordFragment instance,
      TextFieldValidationUtils textFieldValidationUtils) {
    instance.textFieldValidationUtils = textFieldValidationUtils;
  }

  public static void injectViewModelFactory(ForgotPasswordFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * The FeatureFlags from the features package is kept in deviceHelper.
   */
  public static void injectFeatureFlags(ForgotPasswordFragment instance,
      FeatureFlags deviceHelper) {
    instance.deviceHelper = deviceHelper;
  }
}
