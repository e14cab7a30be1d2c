/*
 * Injects nine dependencies into a CMAccountTransactionDetailsFragment, each through its own
 * static setter that writes one field of the instance and returns nothing. No method reads
 * another's field or checks its argument. The calls are therefore independent and can run in any
 * order, and a repeated call simply replaces the earlier value.
 */
package com.renvetro.mobile.pt3.starter.dashboard.view.fragment;

import navigation.DashboardNavigator;

import rules.RulesManager;

import glassbox.GlassboxManager;

import features.FeatureFlags;

import app.di.MembersInjector;

import app.analytics2.AnalyticsTracker;

import app.bridge.StorageSession;

import app.mfa.MfaPresenter;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;

public final class AccountTransactionDetailsFragmentInjector implements MembersInjector<CMAccountTransactionDetailsFragment> {
  public static void injectViewModelFactory(CMAccountTransactionDetailsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * A StorageSession is stored under the name chatConfig; field name and type differ, so trace its
   * use by the field rather than by the type.
   */
  public static void injectChatConfig(CMAccountTransactionDetailsFragment instance,
      StorageSession chatConfig) {
    instance.chatConfig = chatConfig;
  }

  /**
   * Assigns the provided Gson by reference; this class builds none of its own.
   */
  public static void injectGson(CMAccountTransactionDetailsFragment instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectRuleProvider(CMAccountTransactionDetailsFragment instance,
      RulesManager ruleProvider) {
    instance.ruleProvider = ruleProvider;
  }

  public static void injectSessionInfo(CMAccountTransactionDetailsFragment instance,
      FeatureFlags sessionInfo) {
    instance.sessionInfo = sessionInfo;
  }

  public static void injectAnalyticsTracker(CMAccountTransactionDetailsFragment instance,
      AnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  public static void injectActionRunner(CMAccountTransactionDetailsFragment instance,
      MfaPresenter actionRunner) {
    instance.actionRunner = actionRunner;
  }

  public static void injectNavController(CMAccountTransactionDetailsFragment instance,
      DashboardNavigator navController) {
    // As in the other injectors here, the navController argument lands in the field navigator.
    instance.navigator = navController;
  }

  public static void injectGlassboxLogger(CMAccountTransactionDetailsFragment instance,
      GlassboxManager glassboxLogger) {
    instance.glassboxLogger = glassboxLogger;
  }
}
