/*
 * Static setters that put injected dependencies into PayLoansReviewAndConfirmFragment fields; each
 * one only assigns, with no checks, and overwrites any value set earlier.
 */
package com.renvetro.mobile.payment.pay.payloans.view;

import androidx.lifecycle.ViewModelProvider;

import app.mfa.MfaPresenter;

import navigation2.DashboardView;

public final class PayLoansReviewAndConfirmFragmentMembersInjector implements Yn.b_2<PayLoansReviewAndConfirmFragment> {
  public static void injectPaymentHelper(PayLoansReviewAndConfirmFragment instance,
                                        MfaPresenter paymentLoader) {
    // The MfaPresenter is stored in paymentLoader.
    instance.paymentLoader = paymentLoader;
  }

  public static void injectAnalytics(PayLoansReviewAndConfirmFragment instance,
                                    DashboardView navigator) {
    // The DashboardView is stored in navigator.
    instance.navigator = navigator;
  }

  public static void injectViewModelFactory(PayLoansReviewAndConfirmFragment instance,
                                           ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
