/*
 * Injects eleven dependencies into a CMProfileFragment, each through a static method that makes
 * one field assignment and returns nothing. The setters share no state beyond the target instance
 * and write distinct fields, so they may run in any order, and none validates its argument.
 * Several field names do not match their types, so trace each field by the setter that writes it.
 */
package com.renvetro.mobile.pt3.starter.dashboard.view.fragment;

import navigation.DashboardNavigator;

import rules.RulesManager;

import features.FeatureFlags;

import app.auth.fingerprint.FingerprintAuthenticator;

import app.identity.IdentityServiceApi;

import app.mfa.MfaPresenter;

import app.remote.Readiness;

import events.EventBus;

import app.bridge.StorageSession;

import app.di.MembersInjector;

import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;

public final class ProfileFragmentInjector implements MembersInjector<CMProfileFragment> {
  public static void injectViewModelFactory(CMProfileFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectAppState(CMProfileFragment instance,
      IdentityServiceApi appState) {
    instance.appState = appState;
  }

  public static void injectEventDispatcher(CMProfileFragment instance, EventBus eventDispatcher) {
    instance.eventDispatcher = eventDispatcher;
  }

  /**
   * analyticsHelper is typed FingerprintAuthenticator; it is the only fingerprint dependency this
   * fragment receives here.
   */
  public static void injectAnalyticsHelper(CMProfileFragment instance,
      FingerprintAuthenticator analyticsHelper) {
    instance.analyticsHelper = analyticsHelper;
  }

  public static void injectNavController(CMProfileFragment instance,
      DashboardNavigator settingsNavController) {
    // Unlike every other injector in this package, the navigator goes into settingsNavigator
    // rather than navigator.
    instance.settingsNavigator = settingsNavController;
  }

  public static void injectSessionStore(CMProfileFragment instance, StorageSession sessionStore) {
    instance.sessionStore = sessionStore;
  }

  public static void injectAsyncTaskRunner(CMProfileFragment instance,
      MfaPresenter asyncTaskRunner) {
    instance.asyncTaskRunner = asyncTaskRunner;
  }

  public static void injectFeatureFlags(CMProfileFragment instance,
      RulesManager featureFlags) {
    // featureFlags here holds a RulesManager; the FeatureFlags instance goes to odysseyHelper
    // instead.
    instance.featureFlags = featureFlags;
  }

  public static void injectLoginStatusChecker(CMProfileFragment instance, Readiness loginStatusChecker) {
    instance.loginStatusChecker = loginStatusChecker;
  }

  public static void injectOdysseyHelper(CMProfileFragment instance,
      FeatureFlags odysseyHelper) {
    instance.odysseyHelper = odysseyHelper;
  }

  public static void injectErrorHandler(CMProfileFragment instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
