/*
 * Static setters that assign injected dependencies to fields of TransmitAuthFragment, one
 * dependency per method. Each method assigns only its argument and does no null check, so a null
 * argument leaves the field null. Method and parameter names often differ from the field written:
 * injectSettings fills biometricHelper, injectNavigator fills errorMessageResolver and
 * injectPresenter fills profileRepository. The assignment in each body, not the method name, tells
 * which field is set. The setters impose no order among themselves, but they have to run before
 * the fragment reads these fields.
 */
package com.renvetro.mobile.pt3.starter.veldenor.view;

import androidx.lifecycle.ViewModelProvider;

import app.analytics2.AnalyticsTracker;
import app.auth.api.AuthSessionState;
import app.bridge.StorageSession;
import app.identity.IdentityServiceApi;
import app.interdiction.ApiService2;
import app.profile.UserProfileManager;
import rules.RulesManager;
import app.session3.LoginSessionService;
import app.timer.CountdownTimer;

import auth.api.SessionState;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;

public final class TransmitAuthFragmentInjector implements Yn.b_2<TransmitAuthFragment> {

  /**
   * Puts the AuthSessionState argument into the deviceInfo field.
   */
  public static void injectAnalytics(TransmitAuthFragment instance, AuthSessionState analytics) {
    instance.deviceInfo = analytics;
  }

  public static void injectErrorHandler(TransmitAuthFragment instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectSettings(TransmitAuthFragment instance, IdentityServiceApi settings) {
    instance.biometricHelper = settings;
  }

  public static void injectKeyValueStore(TransmitAuthFragment instance,
      IKeyValueStore keyValueStore) {
    instance.keyValueStore = keyValueStore;
  }

  /**
   * Puts the SessionState argument into sessionManager.
   */
  public static void injectRuleProvider(TransmitAuthFragment instance,
      SessionState ruleProvider) {
    instance.sessionManager = ruleProvider;
  }

  public static void injectNavigator(TransmitAuthFragment instance,
      LoginSessionService navigator) {
    instance.errorMessageResolver = navigator;
  }

  /**
   * Puts the RulesManager argument into featureToggles, although the method is named for a
   * session.
   */
  public static void injectSession(TransmitAuthFragment instance, RulesManager session) {
    instance.featureToggles = session;
  }

  /**
   * Puts the ApiService2 argument into configStore.
   */
  public static void injectEventLogger(TransmitAuthFragment instance, ApiService2 eventLogger) {
    instance.configStore = eventLogger;
  }

  public static void injectProfileStore(TransmitAuthFragment instance, StorageSession profileStore) {
    instance.storageSession = profileStore;
  }

  public static void injectConfig(TransmitAuthFragment instance, AnalyticsTracker config) {
    instance.quaviTroTracker = config;
  }

  public static void injectPresenter(TransmitAuthFragment instance, CountdownTimer presenter) {
    instance.profileRepository = presenter;
  }

  /**
   * Puts the UserProfileManager argument into lifecycleRegistry.
   */
  public static void injectViewState(TransmitAuthFragment instance, UserProfileManager viewState) {
    instance.lifecycleRegistry = viewState;
  }

  /**
   * The one setter whose field name matches its parameter name.
   */
  public static void injectViewModelFactory(TransmitAuthFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
