/*
 * Assigns the MFA presenter, navigator and view model factory of an IDPrepaidConfirmReviewFragment
 * straight into its fields. Each static method sets exactly one dependency and the class keeps
 * nothing itself.
 */
package com.renvetro.mobile.payment.id_payments.id_pay_prepaid_voucher.view;

import Yn.b_2;

import androidx.lifecycle.ViewModelProvider;

import app.mfa.MfaPresenter;
import navigation2.DashboardView;

public final class PrepaidConfirmReviewFragmentInjector implements b_2<IDPrepaidConfirmReviewFragment> {
  public static void injectMfaPresenter(IDPrepaidConfirmReviewFragment instance,
      MfaPresenter mfaPresenter) {
    instance.mfaPresenter = mfaPresenter;
  }

  public static void injectNavigator(IDPrepaidConfirmReviewFragment instance,
      DashboardView navigator) {
    instance.navigator = navigator;
  }

  public static void injectViewModelFactory(IDPrepaidConfirmReviewFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
