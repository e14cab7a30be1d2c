/*
 * Static setters that give a CRBRefreshUpdateAddressFragment its navigator and ViewModel factory,
 * each by a plain field assignment.
 */
package com.renvetro.mobile.payment.transfer.crb.view;

import androidx.lifecycle.ViewModelProvider;

import navigation2.DashboardView;

import Yn.b_2;

public final class CRBRefreshUpdateAddressFragmentMembersInjector implements
        b_2<CRBRefreshUpdateAddressFragment> {
  /**
   * Writes the fragment's paymentViewModelFactory field, not a field called viewModelFactory.
   */
  public static void injectViewModelFactory(CRBRefreshUpdateAddressFragment instance,
                                            ViewModelProvider.Factory obj) {
    instance.paymentViewModelFactory = obj;
  }

  public static void injectNavigator(CRBRefreshUpdateAddressFragment instance, DashboardView obj) {
    instance.navigator = obj;
  }
}
