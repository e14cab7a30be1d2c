/*
 * Static helpers that each store one dependency in a matching non-private field of a
 * DashboardFragment; every method is a plain assignment with no null check, so whatever is passed,
 * null included, becomes the field's value.
 */
package com.renvetro.mobile.pt3.starter.dashboard.view;

import events.EventBus;

import androidx.lifecycle.ViewModelProvider;

import app.analytics2.AnalyticsTracker;
import app.bridge.StorageSession;
import features.FeatureFlags;
import app.imageloader.ImageLoader;
import injection.MembersInjector;

import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;

/**
 * Each call overwrites its field, so the last injected value wins.
 */
public final class DashboardFragmentMembersInjector implements MembersInjector<DashboardFragment> {
  public static void injectPerfLogger(DashboardFragment instance, AppFlowPerfLogger perfLogger) {
    instance.perfLogger = perfLogger;
  }

  public static void injectEventBus(DashboardFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectPreferences(DashboardFragment instance, StorageSession preferences) {
    instance.preferences = preferences;
  }

  /**
   * Field name and type differ here: a FeatureFlags value is kept in accessibilityRules.
   */
  public static void injectAccessibilityRules(DashboardFragment instance,
      FeatureFlags accessibilityRules) {
    instance.accessibilityRules = accessibilityRules;
  }

  /**
   * Likewise an ImageLoader is kept in cardTypeProvider.
   */
  public static void injectCardTypeProvider(DashboardFragment instance,
      ImageLoader cardTypeProvider) {
    instance.cardTypeProvider = cardTypeProvider;
  }

  public static void injectAnalytics(DashboardFragment instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  public static void injectViewModelFactory(DashboardFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
