/*
 * Static setters that store the navigator, session store and view-model factory into fields of a
 * RewardsOffersDetailsFragment. The session store must be set before onActivityCreated, which
 * reads OFFER_STATUS from it.
 */
package com.renvetro.mobile.pt3.starter.rewards.view.fragment;

import navigation.DashboardNavigator;

import androidx.lifecycle.ViewModelProvider;

import app.bridge.StorageSession;

public final class RewardsOffersDetailsFragmentMembersInjector implements Yn.b_2<RewardsOffersDetailsFragment> {
  public static void injectNavigator(RewardsOffersDetailsFragment instance,
      DashboardNavigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectSessionStore(RewardsOffersDetailsFragment instance,
      StorageSession sessionStore) {
    instance.sessionStore = sessionStore;
  }

  public static void injectViewModelFactory(RewardsOffersDetailsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
