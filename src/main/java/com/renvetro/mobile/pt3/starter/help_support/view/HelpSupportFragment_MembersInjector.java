/*
 * Seven static setters copy collaborators into a HelpSupportFragment: a HandiCapManager, a
 * key-value store, a RulesManager, a StorageSession, an AnalyticsTracker, a ViewModel factory and
 * FeatureFlags. Each one is a bare field assignment, so no argument is checked for null and a
 * second call simply overwrites the field. The field names do not follow the types; for example,
 * appConfig holds the RulesManager and userSession holds the FeatureFlags.
 */
package com.renvetro.mobile.pt3.starter.help_support.view;

import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;

import app.analytics2.AnalyticsTracker;
import app.bridge.StorageSession;
import rules.RulesManager;
import features.FeatureFlags;
import managers.HandiCapManager;

public final class HelpSupportFragment_MembersInjector implements Yn.b_2<HelpSupportFragment> {
  public static void injectSessionChecker(HelpSupportFragment instance,
      HandiCapManager sessionChecker) {
    instance.sessionChecker = sessionChecker;
  }

  public static void injectKeyValueStore(HelpSupportFragment instance,
      IKeyValueStore keyValueStore) {
    instance.keyValueStore = keyValueStore;
  }

  public static void injectAppConfig(HelpSupportFragment instance, RulesManager appConfig) {
    instance.appConfig = appConfig;
  }

  public static void injectAdobeTracker(HelpSupportFragment instance, StorageSession adobeTracker) {
    instance.adobeTracker = adobeTracker;
  }

  public static void injectAnalytics(HelpSupportFragment instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  public static void injectViewModelFactory(HelpSupportFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectUserSession(HelpSupportFragment instance, FeatureFlags userSession) {
    instance.userSession = userSession;
  }
}
