/*
 * Static setters, one per dependency, that each write their argument into a package-visible field
 * of a RewardsFragment. None returns a value or checks for null, so the methods can be called in
 * any order. Calling one again for the same field replaces the earlier value.
 */
package com.renvetro.mobile.pt3.starter.rewards.view.fragment;

import navigation.DashboardNavigator;

import androidx.lifecycle.ViewModelProvider;

import app.analytics2.AnalyticsTracker;
import features.FeatureFlags;
import events.EventBus;

import com.renvetro.mobile.pt3.starter.common.utils.ErrorDialogUtil;

public final class RewardsFragmentMembersInjector implements Yn.b_2<RewardsFragment> {
  public static void injectNavigator(RewardsFragment instance, DashboardNavigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectErrorDialogUtil(RewardsFragment instance, ErrorDialogUtil errorDialogUtil) {
    instance.errorDialogUtil = errorDialogUtil;
  }

  public static void injectTracker(RewardsFragment instance, AnalyticsTracker tracker) {
    instance.analytics = tracker;
  }

  public static void injectViewModelFactory(RewardsFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * The FeatureFlags argument is stored in the featureFlags field, although the method is named
   * for settings.
   */
  public static void injectSettings(RewardsFragment instance, FeatureFlags featureToggle) {
    instance.featureFlags = featureToggle;
  }

  /**
   * The EventBus argument ends up in the rxBus field, although the method is named for resources.
   */
  public static void injectResources(RewardsFragment instance, EventBus rxBus) {
    instance.rxBus = rxBus;
  }
}
