/*
 * Static setters that store each dependency in a package-visible field of PayNowUENPaymentDetails;
 * each writes a separate field, so the calls may run in any order.
 */
package com.renvetro.mobile.payment.paynow.view.fragment;

import inject.MembersInjector;

import androidx.lifecycle.ViewModelProvider;

import navigation2.DashboardView;

public final class PayNowUENPaymentDetailsMembersInjector implements MembersInjector<PayNowUENPaymentDetails> {
  /**
   * The DashboardView goes to navigator.
   */
  public static void injectPresenter(PayNowUENPaymentDetails instance, DashboardView presenter) {
    instance.navigator = presenter;
  }

  /**
   * The RulesManager passed as navigator goes to sessionManager, while the fragment's navigator
   * field is set by injectPresenter.
   */
  public static void injectNavigator(PayNowUENPaymentDetails instance,
      rules.RulesManager navigator) {
    instance.sessionManager = navigator;
  }

  public static void injectViewModelFactory(PayNowUENPaymentDetails instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
