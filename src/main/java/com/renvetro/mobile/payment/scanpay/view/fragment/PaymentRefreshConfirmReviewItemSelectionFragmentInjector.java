/*
 * Static setters supply PaymentRefreshConfirmReviewItemSelectionFragment with its navigator and
 * view-model factory, each by plain field assignment.
 */
package com.renvetro.mobile.payment.scanpay.view.fragment;

import androidx.lifecycle.ViewModelProvider;

import navigation2.DashboardView;

public final class PaymentRefreshConfirmReviewItemSelectionFragmentInjector implements Yn.b_2<PaymentRefreshConfirmReviewItemSelectionFragment> {
  public static void injectNavigator(PaymentRefreshConfirmReviewItemSelectionFragment instance, DashboardView navigator) {
    // The navigator lands in the fragment's router field, not in a field named navigator.
    instance.router = navigator;
  }

  public static void injectViewModelFactory(PaymentRefreshConfirmReviewItemSelectionFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
