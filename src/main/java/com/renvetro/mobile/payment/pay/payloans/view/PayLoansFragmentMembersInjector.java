/*
 * Static setters that put injected dependencies into PayLoansFragment fields, one plain assignment
 * per method with no checks; several method names differ from the field they set, so the body
 * shows which field each one fills.
 */
package com.renvetro.mobile.payment.pay.payloans.view;

import androidx.lifecycle.ViewModelProvider;

import app.analytics2.AnalyticsTracker;
import app.mfa.MfaPresenter;
import app.payment.qr.ErrorDialogHandler;

import navigation2.DashboardView;

public final class PayLoansFragmentMembersInjector implements Yn.b_2<PayLoansFragment> {
  public static void injectPaymentHelper(PayLoansFragment instance,
                                        MfaPresenter appConfig) {
    // The MfaPresenter is stored in appConfig.
    instance.appConfig = appConfig;
  }

  public static void injectConfig(PayLoansFragment instance, ErrorDialogHandler dialogHelper) {
    // The ErrorDialogHandler is stored in dialogHelper.
    instance.dialogHelper = dialogHelper;
  }

  public static void injectAnalytics(PayLoansFragment instance, DashboardView navigator) {
    // The DashboardView is stored in navigator.
    instance.navigator = navigator;
  }

  public static void injectNavigator(PayLoansFragment instance, AnalyticsTracker analyticsTracker) {
    // The AnalyticsTracker is stored in analyticsTracker.
    instance.analyticsTracker = analyticsTracker;
  }

  public static void injectViewModelFactory(PayLoansFragment instance,
                                           ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
