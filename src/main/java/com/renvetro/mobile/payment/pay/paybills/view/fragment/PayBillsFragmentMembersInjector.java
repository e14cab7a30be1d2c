/*
 * Static setters that write eight dependencies straight into PayBillsFragment's package-visible
 * fields; each method is independent of the others.
 */
package com.renvetro.mobile.payment.pay.paybills.view.fragment;

import androidx.lifecycle.ViewModelProvider;

import app.analytics2.AnalyticsTracker;
import app.mfa.MfaPresenter;
import com.renvetro.mobile.payment.errorhandler.PaymentErrorHandlerHelper;
import com.ralvirio.mobile.domain_common.common.utils.CommonErrorHandler;
import login.service.LoginService;
import navigation2.DashboardView;
import identity.IdentityService;
import dagger.Lazy;
import Yn.b_2;

public final class PayBillsFragmentMembersInjector implements b_2<PayBillsFragment> {
  public static void injectErrorHandler(PayBillsFragment instance,
      CommonErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  /**
   * Despite its name, this stores a LoginService in the appConfig field.
   */
  public static void injectTracker(PayBillsFragment instance, LoginService appConfig) {
    instance.appConfig = appConfig;
  }

  /**
   * Stores the dagger Lazy wrapper itself, so the IdentityService is obtained only when the
   * fragment calls get(), and later get() calls return that same instance.
   */
  public static void injectSummaryProvider(PayBillsFragment instance,
      Lazy<IdentityService> obneZaProvider) {
    instance.obneZaProvider = obneZaProvider;
  }

  /**
   * The presenter lands in the field named helper.
   */
  public static void injectPaymentHelper(PayBillsFragment instance, MfaPresenter helper) {
    instance.helper = helper;
  }

  public static void injectNavigator(PayBillsFragment instance, DashboardView navigator) {
    instance.navigator = navigator;
  }

  /**
   * This error helper goes into paymentErrorHandler, separate from the CommonErrorHandler set by
   * injectErrorHandler.
   */
  public static void injectPaymentErrorHandler(PayBillsFragment instance,
      PaymentErrorHandlerHelper manager) {
    instance.paymentErrorHandler = manager;
  }

  public static void injectAnalytics(PayBillsFragment instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  public static void injectViewModelFactory(PayBillsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
