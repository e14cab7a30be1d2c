/*
 * Static setters for PayBillConfirmReviewFragment that write straight into its fields and do not
 * depend on one another.
 */
package com.renvetro.mobile.payment.pay.paybills.view.fragment;

import androidx.lifecycle.ViewModelProvider;

import app.mfa.MfaPresenter;
import navigation2.DashboardView;
import Yn.b_2;

public final class PayBillConfirmReviewFragmentMembersInjector implements b_2<PayBillConfirmReviewFragment> {
  /**
   * The MFA presenter goes into mfaPresenter and, in injectNavigator, the navigator goes into
   * dashboardView, so the parameter names do not match the fields they fill.
   */
  public static void injectPaymentHelper(PayBillConfirmReviewFragment instance,
      MfaPresenter paymentHelper) {
    instance.mfaPresenter = paymentHelper;
  }

  public static void injectNavigator(PayBillConfirmReviewFragment instance,
      DashboardView navigator) {
    instance.dashboardView = navigator;
  }

  public static void injectViewModelFactory(PayBillConfirmReviewFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
