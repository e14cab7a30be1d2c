/*
 * Injects a FlashRegisterSuccessFragment's dependencies through static methods that each write one
 * argument into one field. None checks for null or depends on another, so their order is free, and
 * a second call replaces the first value. Several field names describe a role other than their
 * type, so look up the field here rather than infer it from the type.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import ixtenex.IxteNexManager;

import rules.RulesManager;

import features.FeatureFlags;

import Yn.b_2;

import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.starter.common.utils.PreLoginFlashErrorHandler;

import app.login3.LoginNavigationControllerImpl;

import app.mfa.MfaPresenter;

import app.analytics2.AnalyticsTracker;

import app.ocr.OcrEngineDataManager;

import app.bridge.StorageSession;


public final class FlashRegisterSuccessFragmentMembersInjector implements b_2<FlashRegisterSuccessFragment> {
  /**
   * The IxteNexManager is stored in telleTroManager.
   */
  public static void injectGuard(FlashRegisterSuccessFragment instance,
      IxteNexManager telleTroManager) {
    instance.telleTroManager = telleTroManager;
  }

  public static void injectFlashErrorHandler(FlashRegisterSuccessFragment instance,
      PreLoginFlashErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectKeyValueStore(FlashRegisterSuccessFragment instance,
      IKeyValueStore keyValueStore) {
    instance.keyValueStore = keyValueStore;
  }

  /**
   * An MfaPresenter, not an event bus, is what ends up in personalInfoUpdater.
   */
  public static void injectEventBus(FlashRegisterSuccessFragment instance,
      MfaPresenter personalInfoUpdater) {
    instance.personalInfoUpdater = personalInfoUpdater;
  }

  public static void injectNavigator(FlashRegisterSuccessFragment instance,
      LoginNavigationControllerImpl navigator) {
    instance.navigator = navigator;
  }

  /**
   * This method and injectValidator both take a FeatureFlags: this one fills mfaManager and the
   * other fills flowChecker, so the two fields may hold different instances.
   */
  public static void injectDataSource(FlashRegisterSuccessFragment instance,
      FeatureFlags mfaManager) {
    instance.mfaManager = mfaManager;
  }

  /**
   * A RulesManager is the value written to the field named featureFlags.
   */
  public static void injectHelper(FlashRegisterSuccessFragment instance, RulesManager featureFlags) {
    instance.featureFlags = featureFlags;
  }

  /**
   * The StorageSession is kept in eventLogger.
   */
  public static void injectTracker(FlashRegisterSuccessFragment instance, StorageSession eventLogger) {
    instance.eventLogger = eventLogger;
  }

  public static void injectRepository(FlashRegisterSuccessFragment instance,
      AnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  /**
   * The OcrEngineDataManager is kept in sdkDownloadChecker.
   */
  public static void injectSettings(FlashRegisterSuccessFragment instance,
      OcrEngineDataManager sdkDownloadChecker) {
    instance.sdkDownloadChecker = sdkDownloadChecker;
  }

  public static void injectValidator(FlashRegisterSuccessFragment instance,
      FeatureFlags flowChecker) {
    instance.flowChecker = flowChecker;
  }

  public static void injectViewModelFactory(FlashRegisterSuccessFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
