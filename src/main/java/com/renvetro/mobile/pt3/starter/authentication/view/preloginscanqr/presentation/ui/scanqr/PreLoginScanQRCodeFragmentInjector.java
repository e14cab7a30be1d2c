/*
 * Static setters that each assign one dependency to a field of PreLoginScanQRCodeFragment, with no
 * checks and no required order between them.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.preloginscanqr.presentation.ui.scanqr;

import app.analytics2.AnalyticsTracker;

import app.login3.LoginNavigationControllerImpl;

import app.settings.storage.StorePair;

import com.renvetro.mobile.framework.security.securestorage.SecureStorageManager;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;

import navigation2.FragmentHost;

public final class PreLoginScanQRCodeFragmentInjector implements Yn.b_2<PreLoginScanQRCodeFragment> {
  public static void injectPerfLogger(PreLoginScanQRCodeFragment instance,
      AppFlowPerfLogger perfLogger) {
    instance.appFlowPerfLogger = perfLogger;
  }

  /**
   * Stores the LoginNavigationControllerImpl in the field sessionManager.
   */
  public static void injectSessionHelper(PreLoginScanQRCodeFragment instance,
      LoginNavigationControllerImpl sessionHelper) {
    instance.sessionManager = sessionHelper;
  }

  /**
   * Writes the StorePair into mBridgeRegister, the same field name that the tab fragment's
   * injector sets.
   */
  public static void injectFactory(PreLoginScanQRCodeFragment instance, StorePair factory) {
    instance.mBridgeRegister = factory;
  }

  public static void injectSecureStorageManager(PreLoginScanQRCodeFragment instance,
      SecureStorageManager secureStorageManager) {
    instance.mSecureStorageManager = secureStorageManager;
  }

  /**
   * The FragmentHost goes into navigationController.
   */
  public static void injectDispatcher(PreLoginScanQRCodeFragment instance,
      FragmentHost dispatcher) {
    instance.navigationController = dispatcher;
  }

  /**
   * The AnalyticsTracker argument is stored in the field quaviTro.
   */
  public static void injectNavigator(PreLoginScanQRCodeFragment instance,
      AnalyticsTracker navigator) {
    instance.quaviTro = navigator;
  }
}
