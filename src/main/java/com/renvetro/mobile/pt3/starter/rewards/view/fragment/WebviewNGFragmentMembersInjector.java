/*
 * Static setters that assign a navigator, an error dialog helper, a RulesManager, an analytics
 * tracker and a view-model factory to fields of a WebviewNGFragment, one field per method. No
 * method checks its argument or returns anything.
 */
package com.renvetro.mobile.pt3.starter.rewards.view.fragment;

import navigation.DashboardNavigator;

import androidx.lifecycle.ViewModelProvider;

import app.analytics2.AnalyticsTracker;
import rules.RulesManager;

import com.renvetro.mobile.pt3.starter.common.utils.ErrorDialogUtil;

public final class WebviewNGFragmentMembersInjector implements Yn.b_2<WebviewNGFragment> {
  public static void injectNavigator(WebviewNGFragment instance, DashboardNavigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectErrorDialogUtil(WebviewNGFragment instance,
      ErrorDialogUtil errorDialogUtil) {
    instance.errorDialogUtil = errorDialogUtil;
  }

  /**
   * The RulesManager is kept under the field name remoteConfig.
   */
  public static void injectRemoteConfig(WebviewNGFragment instance, RulesManager remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  /**
   * The tracker is stored in the analytics field, as in the rewards fragment setters.
   */
  public static void injectTracker(WebviewNGFragment instance, AnalyticsTracker tracker) {
    instance.analytics = tracker;
  }

  public static void injectViewModelFactory(WebviewNGFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
