/*
 * Static setters that write each dependency into a package-visible field of a RewardsNGFragment,
 * one field per method. No method checks its argument or returns anything, and a repeated call
 * overwrites the field.
 */
package com.renvetro.mobile.pt3.starter.rewards.view.fragment;

import navigation.DashboardNavigator;

import androidx.lifecycle.ViewModelProvider;

import app.analytics2.AnalyticsTracker;
import features.FeatureFlags;
import rules.RulesManager;

import com.renvetro.mobile.pt3.starter.common.utils.ErrorDialogUtil;

public final class RewardsNGFragmentMembersInjector implements Yn.b_2<RewardsNGFragment> {
  public static void injectNavigator(RewardsNGFragment instance, DashboardNavigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectErrorDialogUtil(RewardsNGFragment instance,
      ErrorDialogUtil errorDialogUtil) {
    instance.errorDialogUtil = errorDialogUtil;
  }

  /**
   * The FeatureFlags value is stored under odysseyConfig, so search for that field when tracing
   * where this fragment reads its flags.
   */
  public static void injectSettings(RewardsNGFragment instance, FeatureFlags odysseyConfig) {
    instance.odysseyConfig = odysseyConfig;
  }

  /**
   * The RulesManager is kept in a field named ruleConfig.
   */
  public static void injectRuleConfig(RewardsNGFragment instance, RulesManager ruleConfig) {
    instance.ruleConfig = ruleConfig;
  }

  public static void injectTracker(RewardsNGFragment instance, AnalyticsTracker tracker) {
    instance.analytics = tracker;
  }

  public static void injectViewModelFactory(RewardsNGFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
