/*
 * Static setters that each assign one dependency to a package-visible field of
 * PayNowContactListFragment; each writes a different field, so call order does not matter, and in
 * most the target field is named differently from the parameter.
 */
package com.renvetro.mobile.payment.paynow.view.fragment;

import inject.MembersInjector;

import androidx.lifecycle.ViewModelProvider;

import app.analytics2.AnalyticsTracker;

import navigation2.DashboardView;

public final class PayNowContactListFragmentMembersInjector implements MembersInjector<PayNowContactListFragment> {
  /**
   * The IdentityService goes to contactResolver.
   */
  public static void injectContactAdapter(PayNowContactListFragment instance,
      identity.IdentityService contactAdapter) {
    instance.contactResolver = contactAdapter;
  }

  public static void injectPresenter(PayNowContactListFragment instance, DashboardView presenter) {
    instance.navigator = presenter;
  }

  /**
   * The RulesManager passed as navigator goes to featureFlags; the fragment's navigator field is
   * set by injectPresenter instead.
   */
  public static void injectNavigator(PayNowContactListFragment instance, rules.RulesManager navigator) {
    instance.featureFlags = navigator;
  }

  public static void injectTracker(PayNowContactListFragment instance,
      AnalyticsTracker tracker) {
    instance.analytics = tracker;
  }

  public static void injectViewModelFactory(PayNowContactListFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
