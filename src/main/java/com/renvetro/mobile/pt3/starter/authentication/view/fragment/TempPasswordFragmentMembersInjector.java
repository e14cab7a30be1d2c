/*
 * Injects a TempPasswordFragment's dependencies through static methods, each assigning one
 * argument to one field of the fragment, with no null check and with the last call winning.
 * Several field names describe a role other than their type, so each field should be found here
 * and not inferred from its type.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import Yn.b_2;

import app.auth.api.AuthSessionState;
import app.auth.api.MasAuthManager;

import app.analytics2.AnalyticsTracker;

import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.pt3.starter.common.utils.PreLoginFlashErrorHandler;
import com.google.gson.Gson;

import app.login3.LoginNavigationControllerImpl;

import app.analytics4.PreLoginQuaviTroHelper;

import app.bridge.StorageSession;

import sqr.SqrManager;

import app.imageloader.FeatureFlags;

public final class TempPasswordFragmentMembersInjector implements b_2<TempPasswordFragment> {
  /**
   * An AuthSessionState is held in sessionManager.
   */
  public static void injectSessionConfig(TempPasswordFragment instance,
      AuthSessionState sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectFlashErrorHandler(TempPasswordFragment instance,
      PreLoginFlashErrorHandler flashErrorHandler) {
    instance.flashErrorHandler = flashErrorHandler;
  }

  public static void injectGson(TempPasswordFragment instance, Gson gson) {
    instance.gson = gson;
  }

  /**
   * The MasAuthManager is held in masFeatureChecker.
   */
  public static void injectNavigationHelper(TempPasswordFragment instance,
      MasAuthManager masFeatureChecker) {
    instance.masFeatureChecker = masFeatureChecker;
  }

  public static void injectNavigator(TempPasswordFragment instance,
      LoginNavigationControllerImpl navigator) {
    instance.navigator = navigator;
  }

  /**
   * The PreLoginQuaviTroHelper is held in errorHelper.
   */
  public static void injectDataSource(TempPasswordFragment instance,
      PreLoginQuaviTroHelper errorHelper) {
    instance.errorHelper = errorHelper;
  }

  /**
   * The StorageSession is held in helper.
   */
  public static void injectTracker(TempPasswordFragment instance, StorageSession helper) {
    instance.helper = helper;
  }

  public static void injectRepository(TempPasswordFragment instance,
      AnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  /**
   * The SqrManager is held in featureToggle.
   */
  public static void injectPreferences(TempPasswordFragment instance, SqrManager featureToggle) {
    instance.featureToggle = featureToggle;
  }

  /**
   * This FeatureFlags is the app.imageloader type, not the features type used by other injectors
   * in this package, and it goes into configHelper.
   */
  public static void injectValidator(TempPasswordFragment instance, FeatureFlags configHelper) {
    instance.configHelper = configHelper;
  }

  public static void injectViewModelFactory(TempPasswordFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
