/*
 * Assigns the navigator8 and viewModelFactory fields of IDPrepaidTopupEnterAmountFragment
 * directly; both must be set before that fragment's getViewModel or onBackNavigation run, since
 * those read them.
 */
package com.renvetro.mobile.payment.id_payments.id_pay_prepaid_voucher.view;

import Yn.b_2;

import androidx.lifecycle.ViewModelProvider;

import navigation2.DashboardView;

public final class PrepaidTopupEnterAmountFragmentInjector implements b_2<IDPrepaidTopupEnterAmountFragment> {
  public static void injectNavigator(IDPrepaidTopupEnterAmountFragment instance,
      DashboardView navigator) {
    instance.navigator8 = navigator;
  }

  public static void injectViewModelFactory(IDPrepaidTopupEnterAmountFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
