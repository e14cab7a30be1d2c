/*
 * Static setters that put injected dependencies into PayLoansEnterAmountFragment fields; each one
 * only assigns, with no checks, and overwrites any value set earlier.
 */
package com.renvetro.mobile.payment.pay.payloans.view;

import androidx.lifecycle.ViewModelProvider;

import app.mfa.MfaPresenter;

import navigation2.DashboardView;

public final class PayLoansEnterAmountFragmentMembersInjector implements Yn.b_2<PayLoansEnterAmountFragment> {
  public static void injectPaymentHelper(PayLoansEnterAmountFragment instance,
                                        MfaPresenter paymentConfig) {
    // The MfaPresenter is stored in the fragment's paymentConfig field.
    instance.paymentConfig = paymentConfig;
  }

  public static void injectAnalytics(PayLoansEnterAmountFragment instance, DashboardView analytics) {
    // The DashboardView is stored in the fragment's navigator field.
    instance.navigator = analytics;
  }

  public static void injectViewModelFactory(PayLoansEnterAmountFragment instance,
                                           ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
