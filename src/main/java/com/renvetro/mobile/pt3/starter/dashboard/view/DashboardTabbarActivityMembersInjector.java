/*
 * Static helpers that assign each dependency of a DashboardTabbarActivity straight into its
 * non-private field, one field per method, with no checks and no return value. The methods share
 * no state and each touches only its own field, so they can run in any order, and calling one
 * twice keeps the last value. Several field names do not match their types, so each assignment is
 * bound to the field name rather than to what the type suggests.
 */
package com.renvetro.mobile.pt3.starter.dashboard.view;

import navigation.DashboardNavigator;

import events.EventBus;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.analytics2.AnalyticsTracker;
import app.bridge.StorageSession;
import ixtenex.IxteNexManager;
import features.FeatureFlags;
import app.identity.IdentityServiceApi;
import app.imageloader.ImageLoader;
import injection.MembersInjector;
import app.mfa.AuthStateHandler;
import app.mfa.MfaPresenter;
import app.ocr.OcrEngineDataManager;
import rules.RulesManager;
import guard.FragmentStateGuard;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.starter.authentication.data.service.PartnerAuthService;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.google.gson.Gson;

import dagger.android.DispatchingAndroidInjector;

public final class DashboardTabbarActivityMembersInjector implements MembersInjector<DashboardTabbarActivity> {
  public static void injectAppFlowPerfLogger(DashboardTabbarActivity instance,
      AppFlowPerfLogger appFlowPerfLogger) {
    instance.appFlowPerfLogger = appFlowPerfLogger;
  }

  public static void injectAccessChecker(DashboardTabbarActivity instance, FragmentStateGuard accessChecker) {
    instance.accessChecker = accessChecker;
  }

  /**
   * appToAppStore receives the IxteNexManager instance.
   */
  public static void injectAppToAppStore(DashboardTabbarActivity instance, IxteNexManager appToAppStore) {
    instance.appToAppStore = appToAppStore;
  }

  public static void injectErrorHandler(DashboardTabbarActivity instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectEventBus(DashboardTabbarActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectGson(DashboardTabbarActivity instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectKeyValueStore(DashboardTabbarActivity instance,
      IKeyValueStore keyValueStore) {
    instance.keyValueStore = keyValueStore;
  }

  /**
   * An IdentityServiceApi is kept under the name featureService.
   */
  public static void injectFeatureService(DashboardTabbarActivity instance,
      IdentityServiceApi featureService) {
    instance.featureService = featureService;
  }

  /**
   * Stores Dagger's DispatchingAndroidInjector for Fragment, the dispatcher dagger.android uses to
   * look up and run the injector registered for each fragment class.
   */
  public static void injectFragmentInjector(DashboardTabbarActivity instance,
      DispatchingAndroidInjector<Fragment> fragmentInjector) {
    instance.fragmentInjector = fragmentInjector;
  }

  /**
   * The field dataRepository holds an MfaPresenter, and the presenter field below holds a
   * DashboardNavigator.
   */
  public static void injectDataRepository(DashboardTabbarActivity instance, MfaPresenter dataRepository) {
    instance.dataRepository = dataRepository;
  }

  public static void injectPresenter(DashboardTabbarActivity instance, DashboardNavigator presenter) {
    instance.presenter = presenter;
  }

  /**
   * configManager is the FeatureFlags dependency for this activity.
   */
  public static void injectConfigManager(DashboardTabbarActivity instance, FeatureFlags configManager) {
    instance.configManager = configManager;
  }

  public static void injectImageLoader(DashboardTabbarActivity instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  /**
   * preferenceStore holds a RulesManager, not a key-value store; the key-value store is the
   * separate IKeyValueStore field.
   */
  public static void injectPreferenceStore(DashboardTabbarActivity instance, RulesManager preferenceStore) {
    instance.preferenceStore = preferenceStore;
  }

  /**
   * sessionStore is a StorageSession, the same type the dashboard fragment receives as
   * preferences.
   */
  public static void injectSessionStore(DashboardTabbarActivity instance, StorageSession sessionStore) {
    instance.sessionStore = sessionStore;
  }

  public static void injectViewModelFactory(DashboardTabbarActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectAccountService(DashboardTabbarActivity instance, AuthStateHandler accountService) {
    instance.accountService = accountService;
  }

  public static void injectPartnerAuthService(DashboardTabbarActivity instance,
      PartnerAuthService partnerAuthService) {
    instance.partnerAuthService = partnerAuthService;
  }

  public static void injectAnalyticsTracker(DashboardTabbarActivity instance, AnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  /**
   * appNavigator receives an OcrEngineDataManager.
   */
  public static void injectAppNavigator(DashboardTabbarActivity instance, OcrEngineDataManager appNavigator) {
    instance.appNavigator = appNavigator;
  }
}
