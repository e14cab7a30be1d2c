/*
 * Two static setters store the navigator and the view-model factory in
 * DuitNowQREnterAmountFragment fields; each writes its own field, so call order does not matter,
 * and a null argument is stored as is.
 */
package com.renvetro.mobile.payment.scanpay.view.fragment;

import androidx.lifecycle.ViewModelProvider;

import navigation2.DashboardView;

public final class DuitNowQREnterAmountFragmentInjector implements Yn.b_2<DuitNowQREnterAmountFragment> {
  public static void injectNavigator(DuitNowQREnterAmountFragment instance, DashboardView navigator) {
    instance.navigator = navigator;
  }

  public static void injectViewModelFactory(DuitNowQREnterAmountFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
