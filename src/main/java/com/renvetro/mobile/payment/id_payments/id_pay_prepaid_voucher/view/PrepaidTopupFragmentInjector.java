/*
 * Assigns the navigator and viewModelFactory fields of IDPrepaidTopupFragment directly, one static
 * method per field; getViewModel needs the factory, and the add-new and enter-amount navigation
 * need the navigator.
 */
package com.renvetro.mobile.payment.id_payments.id_pay_prepaid_voucher.view;

import Yn.b_2;

import androidx.lifecycle.ViewModelProvider;

import navigation2.DashboardView;

public final class PrepaidTopupFragmentInjector implements b_2<IDPrepaidTopupFragment> {
  public static void injectNavigator(IDPrepaidTopupFragment instance, DashboardView navigator) {
    instance.navigator = navigator;
  }

  public static void injectViewModelFactory(IDPrepaidTopupFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
