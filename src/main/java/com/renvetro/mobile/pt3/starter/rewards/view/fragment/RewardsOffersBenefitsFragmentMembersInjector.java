/*
 * Three static setters that put the navigator, tracker and view-model factory into fields of a
 * RewardsOffersBenefitsFragment. The tracker lands in a field called tracker, not analytics.
 */
package com.renvetro.mobile.pt3.starter.rewards.view.fragment;

import navigation.DashboardNavigator;

import androidx.lifecycle.ViewModelProvider;

import app.analytics2.AnalyticsTracker;

public final class RewardsOffersBenefitsFragmentMembersInjector implements Yn.b_2<RewardsOffersBenefitsFragment> {
  public static void injectNavigator(RewardsOffersBenefitsFragment instance,
      DashboardNavigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectTracker(RewardsOffersBenefitsFragment instance, AnalyticsTracker tracker) {
    instance.tracker = tracker;
  }

  public static void injectViewModelFactory(RewardsOffersBenefitsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
