/*
 * Two static setters that write a navigator and a view-model factory straight into
 * PayBillSummaryFragment's package-visible fields, in either order.
 */
package com.renvetro.mobile.payment.pay.paybills.view.fragment;

import androidx.lifecycle.ViewModelProvider;

import navigation2.DashboardView;
import Yn.b_2;

public final class PayBillSummaryFragmentMembersInjector implements b_2<PayBillSummaryFragment> {
  public static void injectNavigator(PayBillSummaryFragment instance, DashboardView navigator) {
    instance.navigator = navigator;
  }

  public static void injectViewModelFactory(PayBillSummaryFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
