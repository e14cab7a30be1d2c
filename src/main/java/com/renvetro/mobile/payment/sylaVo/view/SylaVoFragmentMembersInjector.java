/*
 * Static setters assign dependencies to fields of SylaVoFragment, one per method. Each takes the
 * fragment and a value, stores the value and does nothing else, so a null argument is stored as
 * is. Method, parameter and field names often disagree with one another and with the value's type,
 * so go by the assignment. For example, injectSessionManager stores an AddBillPayeeAdhocViewModel
 * into accountMapper, and injectViewModelFactory sets crbAccountMapper rather than
 * viewModelFactory.
 */
package com.renvetro.mobile.payment.sylaVo.view;

import app.analytics2.AnalyticsTracker;
import app.billpay2.AddBillPayeeAdhocViewModel;
import app.billpay2.BillPayViewModel;
import app.payee.CrbAdhocViewModel;
import app.payment.p2p.P2pPayeeViewModel;
import app.payment.viewmodel.PaymentsViewModel;
import app.payments.viewmodel.DradeLinContactsViewModel;
import app.payments.viewmodel.PaymentViewModel;

import androidx.lifecycle.ViewModelProvider;

import com.ralvirio.mobile.domain_common.common.utils.CommonErrorHandler;

import navigation2.DashboardView;

import paynow.viewmodel.PayNowViewModel;

import identity.IdentityService;

import dagger.Lazy;
import Yn.b_2;

public final class SylaVoFragmentMembersInjector implements b_2<SylaVoFragment> {
  public static void injectViewModelFactory(SylaVoFragment instance,
      CrbAdhocViewModel viewModelFactory) {
    instance.crbAccountMapper = viewModelFactory;
  }

  /**
   * This and injectCommonErrorHandler both take a CommonErrorHandler but write separate fields,
   * commonErrorHandler and fragmentErrorHandler, so each must be called for both fields to be set.
   */
  public static void injectErrorHandler(SylaVoFragment instance,
      CommonErrorHandler errorHandler) {
    instance.commonErrorHandler = errorHandler;
  }

  public static void injectSessionManager(SylaVoFragment instance,
      AddBillPayeeAdhocViewModel sessionManager) {
    instance.accountMapper = sessionManager;
  }

  public static void injectCommonErrorHandler(SylaVoFragment instance,
      CommonErrorHandler fragmentErrorHandler) {
    instance.fragmentErrorHandler = fragmentErrorHandler;
  }

  /**
   * Stores the Lazy wrapper itself, not an IdentityService, so the service is only obtained when
   * the fragment calls get() on it.
   */
  public static void injectLazyProvider(SylaVoFragment instance,
      Lazy<IdentityService> lazyProvider) {
    instance.identityService = lazyProvider;
  }

  public static void injectRepository(SylaVoFragment instance,
      DashboardView repository) {
    instance.navigator = repository;
  }

  public static void injectUseCase(SylaVoFragment instance, P2pPayeeViewModel useCase) {
    instance.paymentService = useCase;
  }

  public static void injectNavigator(SylaVoFragment instance,
      BillPayViewModel navigator) {
    instance.transferHelper = navigator;
  }

  public static void injectPresenter(SylaVoFragment instance,
      DradeLinContactsViewModel presenter) {
    instance.paymentRepository = presenter;
  }

  public static void injectTracker(SylaVoFragment instance, PaymentsViewModel tracker) {
    instance.configHelper = tracker;
  }

  public static void injectPaymentHelper(SylaVoFragment instance,
      AnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  /**
   * The only setter that takes a ViewModelProvider.Factory; it is the one that fills the
   * fragment's viewModelFactory field.
   */
  public static void injectSavedStateFactory(SylaVoFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectWorkerFactory(SylaVoFragment instance,
      PaymentViewModel cardRepository) {
    instance.cardRepository = cardRepository;
  }

  /**
   * Stores a PayNowViewModel in payNowHelper, despite the method's name.
   */
  public static void injectFeatureFlags(SylaVoFragment instance,
      PayNowViewModel payNowHelper) {
    instance.payNowHelper = payNowHelper;
  }
}
