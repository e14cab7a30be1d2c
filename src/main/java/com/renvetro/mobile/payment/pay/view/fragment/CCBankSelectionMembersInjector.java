/*
 * Assigns the router and the view-model factory to a CCBankSelection instance; each static method
 * writes one separate field, so the two calls don't depend on each other's order.
 */
package com.renvetro.mobile.payment.pay.view.fragment;

import Yn.b_2;

import androidx.lifecycle.ViewModelProvider;

import navigation2.DashboardView;

public final class CCBankSelectionMembersInjector implements b_2<CCBankSelection> {
  public static void injectRouter(CCBankSelection instance, DashboardView router) {
    instance.navigator = router;
  }

  public static void injectViewModelFactory(CCBankSelection instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
