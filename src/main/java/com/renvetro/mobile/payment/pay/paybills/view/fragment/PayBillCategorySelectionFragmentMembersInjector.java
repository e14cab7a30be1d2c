/*
 * Two static setters that write a navigator and a view-model factory straight into
 * PayBillCategorySelectionFragment's package-visible fields; either may be called first.
 */
package com.renvetro.mobile.payment.pay.paybills.view.fragment;

import androidx.lifecycle.ViewModelProvider;

import navigation2.DashboardView;
import Yn.b_2;

public final class PayBillCategorySelectionFragmentMembersInjector implements b_2<PayBillCategorySelectionFragment> {
  public static void injectNavigator(PayBillCategorySelectionFragment instance,
      DashboardView navigator) {
    instance.navigator = navigator;
  }

  public static void injectViewModelFactory(PayBillCategorySelectionFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
