/*
 * Static setters that fill PayBillsEnterAmountFragment's injected fields directly, one field per
 * method, in any order.
 */
package com.renvetro.mobile.payment.pay.paybills.view.fragment;

import androidx.lifecycle.ViewModelProvider;

import app.mfa.MfaPresenter;
import navigation2.DashboardView;
import Yn.b_2;

/**
 * injectNavigator fills navigator11, and injectViewModelFactory sets the factory without applying
 * the FRAGMENT qualifier itself, so the caller decides which factory is passed.
 */
public final class PayBillsEnterAmountFragmentMembersInjector implements b_2<PayBillsEnterAmountFragment> {
  public static void injectPaymentHelper(PayBillsEnterAmountFragment instance,
      MfaPresenter paymentHelper) {
    instance.paymentHelper = paymentHelper;
  }

  public static void injectNavigator(PayBillsEnterAmountFragment instance,
      DashboardView navigator) {
    instance.navigator11 = navigator;
  }

  public static void injectViewModelFactory(PayBillsEnterAmountFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
