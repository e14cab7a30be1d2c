package com.renvetro.mobile.payment.pay.paybills.view.fragment;

import androidx.lifecycle.ViewModelProvider;

import navigation2.DashboardView;
import dagger.MembersInjector;

/**
 * The field names carry numeric suffixes, so a rename in the fragment must be matched here
 * exactly.
 */
public final class PayBillCategorySelectionFragmentMembersInjector implements MembersInjector<PayBillCategorySelectionFragment> {
  public static void injectNavigator(PayBillCategorySelectionFragment instance,
      DashboardView navigator) {
    instance.navigator9 = navigator;
  }

  public static void injectViewModelFactory(PayBillCategorySelectionFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory5 = viewModelFactory;
  }
}
