/*
 * Static setters that store each dependency in a package-visible field of PayNowSummaryFragment;
 * each writes a separate field, so the calls may run in any order.
 */
package com.renvetro.mobile.payment.paynow.view.fragment;

import inject.MembersInjector;

import androidx.lifecycle.ViewModelProvider;

import navigation2.DashboardView;

public final class PayNowSummaryFragmentMembersInjector implements MembersInjector<PayNowSummaryFragment> {
  /**
   * The DashboardView goes to analyticsTracker.
   */
  public static void injectPresenter(PayNowSummaryFragment instance, DashboardView presenter) {
    instance.analyticsTracker = presenter;
  }

  /**
   * The RulesManager goes to configProvider.
   */
  public static void injectNavigator(PayNowSummaryFragment instance, rules.RulesManager navigator) {
    instance.configProvider = navigator;
  }

  public static void injectViewModelFactory(PayNowSummaryFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
