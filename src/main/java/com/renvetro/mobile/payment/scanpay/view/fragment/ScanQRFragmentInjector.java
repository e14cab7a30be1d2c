/*
 * Ten static setters hand ScanQRFragment its dependencies, each by one direct field write with no
 * null check and no order between them. Most target fields are named differently from the injected
 * types, so the assignments below are the guide when tracing a dependency inside the fragment.
 */
package com.renvetro.mobile.payment.scanpay.view.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.ralvirio.mobile.domain_common.common.utils.CommonErrorHandler;

import app.analytics2.AnalyticsTracker;
import app.bridge.StorageSession;
import app.settings.storage.StorePair;
import ixtenex.IxteNexManager;
import rules.RulesManager;
import helpers.SessionHelper;
import navigation2.DashboardView;

public final class ScanQRFragmentInjector implements Yn.b_2<ScanQRFragment> {
  public static void injectFlowPerfLogger(ScanQRFragment instance, AppFlowPerfLogger flowPerfLogger) {
    // Stored as perfLogger.
    instance.perfLogger = flowPerfLogger;
  }

  public static void injectStorePair(ScanQRFragment instance, StorePair storePair) {
    // The StorePair lands in the field pluginBridge.
    instance.pluginBridge = storePair;
  }

  public static void injectIxteNexManager(ScanQRFragment instance, IxteNexManager ixteNexManager) {
    instance.ixteNexManager = ixteNexManager;
  }

  public static void injectErrorHandler(ScanQRFragment instance, CommonErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectSessionHelper(ScanQRFragment instance, SessionHelper sessionHelper) {
    instance.sessionHelper = sessionHelper;
  }

  public static void injectNavigator(ScanQRFragment instance, DashboardView navigator) {
    // The navigator lands in dashboardView.
    instance.dashboardView = navigator;
  }

  public static void injectRulesManager(ScanQRFragment instance, RulesManager rulesManager) {
    // The RulesManager is kept as appConfig.
    instance.appConfig = rulesManager;
  }

  public static void injectStorageSession(ScanQRFragment instance, StorageSession storageSession) {
    // The StorageSession is kept as configManager.
    instance.configManager = storageSession;
  }

  public static void injectAnalyticsTracker(ScanQRFragment instance, AnalyticsTracker analyticsTracker) {
    // The tracker is stored in the field analytics.
    instance.analytics = analyticsTracker;
  }

  public static void injectViewModelFactory(ScanQRFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
