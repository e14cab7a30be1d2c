/*
 * Eleven static setters fill the dependency fields of a HelpSupportLiveBankFragment, ranging from
 * a performance logger and error helpers to an event bus, storage, an MFA presenter, rules,
 * analytics and the ViewModel factory. Each setter is a single assignment with no null check and
 * no ordering among them, and a repeated call replaces the earlier value. The fields are written
 * directly from this package, so none of them can be private.
 */
package com.renvetro.mobile.pt3.starter.help_support.view;

import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorDialogUtil;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;

import app.analytics2.AnalyticsTracker;
import app.mfa.MfaPresenter;
import app.bridge.StorageSession;
import deeplink.DeepLinkParserContract;
import rules.RulesManager;

public final class HelpSupportLiveBankFragment_MembersInjector implements Yn.b_2<HelpSupportLiveBankFragment> {
  public static void injectPerfLogger(HelpSupportLiveBankFragment instance,
      AppFlowPerfLogger perfLogger) {
    instance.perfLogger = perfLogger;
  }

  /**
   * The field named trackingManager receives the DeepLinkParserContract.
   */
  public static void injectTrackingManager(HelpSupportLiveBankFragment instance,
      DeepLinkParserContract trackingManager) {
    instance.trackingManager = trackingManager;
  }

  public static void injectErrorDialogUtil(HelpSupportLiveBankFragment instance,
      ErrorDialogUtil errorDialogUtil) {
    instance.errorDialogUtil = errorDialogUtil;
  }

  public static void injectErrorHandler(HelpSupportLiveBankFragment instance,
      ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  /**
   * The event bus type is written with its full package name because it is not imported.
   */
  public static void injectEventBus(HelpSupportLiveBankFragment instance, events.EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectKeyValueStore(HelpSupportLiveBankFragment instance,
      IKeyValueStore keyValueStore) {
    instance.keyValueStore = keyValueStore;
  }

  /**
   * The field named sessionManager receives the MfaPresenter.
   */
  public static void injectSessionManager(HelpSupportLiveBankFragment instance,
      MfaPresenter sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectRemoteConfig(HelpSupportLiveBankFragment instance,
      RulesManager remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  /**
   * The field named chatLogger receives the StorageSession.
   */
  public static void injectChatLogger(HelpSupportLiveBankFragment instance,
      StorageSession chatLogger) {
    instance.chatLogger = chatLogger;
  }

  public static void injectAnalyticsHelper(HelpSupportLiveBankFragment instance,
      AnalyticsTracker analyticsHelper) {
    instance.analyticsHelper = analyticsHelper;
  }

  public static void injectViewModelFactory(HelpSupportLiveBankFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
