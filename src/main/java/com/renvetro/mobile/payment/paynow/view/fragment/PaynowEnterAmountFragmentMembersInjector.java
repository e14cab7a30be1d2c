/*
 * Static setters that store each dependency in a package-visible field of
 * PaynowEnterAmountFragment; each writes a separate field, so the calls may run in any order.
 */
package com.renvetro.mobile.payment.paynow.view.fragment;

import inject.MembersInjector;

import androidx.lifecycle.ViewModelProvider;

import navigation2.DashboardView;

public final class PaynowEnterAmountFragmentMembersInjector implements MembersInjector<PaynowEnterAmountFragment> {
  /**
   * The DashboardView goes to navigator19.
   */
  public static void injectPresenter(PaynowEnterAmountFragment instance, DashboardView presenter) {
    instance.navigator19 = presenter;
  }

  /**
   * The RulesManager passed as navigator goes to sessionManager.
   */
  public static void injectNavigator(PaynowEnterAmountFragment instance, rules.RulesManager navigator) {
    instance.sessionManager = navigator;
  }

  public static void injectViewModelFactory(PaynowEnterAmountFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
