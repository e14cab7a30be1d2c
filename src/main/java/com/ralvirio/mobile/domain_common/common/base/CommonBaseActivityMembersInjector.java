/*
 * Static setters that fill a CommonBaseActivity's injected fields, with one method for each of its
 * eighteen @Inject fields. Each method is a single unchecked assignment, so calling one again
 * simply replaces the earlier value. The class must stay in the activity's package because
 * certConfig, preferences and errorHandler are package-private.
 */
package com.ralvirio.mobile.domain_common.common.base;

import accessibility.AccessibilityManager2;

import app.analytics2.AnalyticsTracker;
import app.api.ServiceApi;
import app.content.ContentApi;
import app.cookie2.CookieHolder;
import events.EventBus;
import features.FeatureFlags;
import app.mfa.MfaService;
import app.remote.RemoteDataSource;
import app.remote.Readiness;
import rules.RulesManager;

import com.renvetro.mobile.framework.security.base.SecurityManager;
import com.renvetro.mobile.framework.security.certs.models.CertConfig;
import com.renvetro.mobile.framework.security.device.DeviceManager;
import com.renvetro.mobile.framework.security.securestorage.SecureStorageManager;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.ralvirio.mobile.domain_common.common.utils.CommonErrorHandler;
import com.google.gson.Gson;

public final class CommonBaseActivityMembersInjector<V extends
    CommonBaseViewModel> implements Yn.b_2<CommonBaseActivity<V>> {
  public static <V extends CommonBaseViewModel> void injectCertConfig(
      CommonBaseActivity<V> instance, CertConfig certConfig) {
    instance.certConfig = certConfig;
  }

  public static <V extends CommonBaseViewModel> void injectDeviceManager(
      CommonBaseActivity<V> instance, DeviceManager deviceManager) {
    instance.deviceManager = deviceManager;
  }

  public static <V extends CommonBaseViewModel> void injectNavigator(
      CommonBaseActivity<V> instance, ServiceApi navigator) {
    instance.navigator = navigator;
  }

  public static <V extends CommonBaseViewModel> void injectAccessibilityManager(
      CommonBaseActivity<V> instance,
      AccessibilityManager2 accessibilityManager) {
    instance.accessibilityManager = accessibilityManager;
  }

  public static <V extends CommonBaseViewModel> void injectPreferences(
      CommonBaseActivity<V> instance, CookieHolder preferences) {
    instance.preferences = preferences;
  }

  /**
   * Writes the public eventBus field, read by subclasses and holders of the activity.
   */
  public static <V extends CommonBaseViewModel> void injectEventBusListener(
      CommonBaseActivity<V> instance, RemoteDataSource eventBus) {
    instance.eventBus = eventBus;
  }

  public static <V extends CommonBaseViewModel> void injectFeatureFlags(
      CommonBaseActivity<V> instance, ContentApi featureFlags) {
    instance.featureFlags = featureFlags;
  }

  public static <V extends CommonBaseViewModel> void injectErrorHandler(
      CommonBaseActivity<V> instance, CommonErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static <V extends CommonBaseViewModel> void injectAppConfig(
      CommonBaseActivity<V> instance, EventBus appConfig) {
    instance.appConfig = appConfig;
  }

  public static <V extends CommonBaseViewModel> void injectGson(
      CommonBaseActivity<V> instance, Gson gson) {
    instance.gson = gson;
  }

  public static <V extends CommonBaseViewModel> void injectKeyValueStore(
      CommonBaseActivity<V> instance, IKeyValueStore keyValueStore) {
    instance.keyValueStore = keyValueStore;
  }

  public static <V extends CommonBaseViewModel> void injectNavigationHandler(
      CommonBaseActivity<V> instance, Readiness navigationHandler) {
    instance.navigationHandler = navigationHandler;
  }

  public static <V extends CommonBaseViewModel> void injectNetworkHelper(
      CommonBaseActivity<V> instance, RulesManager networkHelper) {
    instance.networkHelper = networkHelper;
  }

  /**
   * Writes secureStorageManager; the activity has no getter for it, so only subclasses read it.
   */
  public static <V extends CommonBaseViewModel> void injectSecureStorage(
      CommonBaseActivity<V> instance,
      SecureStorageManager secureStorageManager) {
    instance.secureStorageManager = secureStorageManager;
  }

  public static <V extends CommonBaseViewModel> void injectSecurityManager(
      CommonBaseActivity<V> instance, SecurityManager securityManager) {
    instance.securityManager = securityManager;
  }

  public static <V extends CommonBaseViewModel> void injectDeviceInfo(
      CommonBaseActivity<V> instance, MfaService deviceInfo) {
    instance.deviceInfo = deviceInfo;
  }

  /**
   * Stores the FeatureFlags value in eventTracker, which the activity returns from getAnalytics.
   */
  public static <V extends CommonBaseViewModel> void injectAnalytics(
      CommonBaseActivity<V> instance, FeatureFlags eventTracker) {
    instance.eventTracker = eventTracker;
  }

  /**
   * Stores the AnalyticsTracker in sessionManager, returned by getSessionManager2.
   */
  public static <V extends CommonBaseViewModel> void injectSessionManager(
      CommonBaseActivity<V> instance, AnalyticsTracker sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
