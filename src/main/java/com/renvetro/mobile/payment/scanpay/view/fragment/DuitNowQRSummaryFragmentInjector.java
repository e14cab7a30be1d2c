/*
 * A single static setter stores the given view-model factory in DuitNowQRSummaryFragment,
 * overwriting any earlier value.
 */
package com.renvetro.mobile.payment.scanpay.view.fragment;

import androidx.lifecycle.ViewModelProvider;

public final class DuitNowQRSummaryFragmentInjector implements Yn.b_2<DuitNowQRSummaryFragment> {
  public static void injectViewModelFactory(DuitNowQRSummaryFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
