/*
 * Eight static setters fill the dependency fields of a given CRBAdhocFragment, one field per
 * method. They share no state and do not call each other, so they can run in any order. Each plain
 * assignment overwrites its field, so a second call replaces the earlier value. A null argument is
 * stored unchanged.
 */
package com.renvetro.mobile.payment.transfer.crb_adhoc.view.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.payment.errorhandler.PaymentErrorHandlerHelper;
import com.ralvirio.mobile.domain_common.common.utils.CommonErrorHandler;
import com.ralvirio.mobile.domain_common.common.utils.TextFieldMaskUtils;

import navigation2.DashboardView;
import app.payment.qr.ErrorDialogHandler;
import app.analytics2.AnalyticsTracker;

public final class CRBAdhocFragment_MembersInjector implements Yn.b_2<CRBAdhocFragment> {
  public static void injectKeyValueStore(CRBAdhocFragment instance, IKeyValueStore keyValueStore) {
    instance.keyValueStore = keyValueStore;
  }
  
  public static void injectErrorHandler(CRBAdhocFragment instance, CommonErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
  
  /**
   * Fills dialogHelper with the ErrorDialogHandler, a field separate from the CommonErrorHandler
   * kept in errorHandler.
   */
  public static void injectDialogHelper(CRBAdhocFragment instance, ErrorDialogHandler dialogHelper) {
    instance.dialogHelper = dialogHelper;
  }
  
  public static void injectNavigator(CRBAdhocFragment instance, DashboardView navigator) {
    instance.navigator = navigator;
  }
  
  /**
   * The payment error handler has its own field, next to errorHandler, so both setters are needed
   * for the fragment to hold both.
   */
  public static void injectPaymentErrorHandler(CRBAdhocFragment instance, PaymentErrorHandlerHelper paymentErrorHandler) {
    instance.paymentErrorHandler = paymentErrorHandler;
  }
  
  public static void injectAnalytics(CRBAdhocFragment instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }
  
  public static void injectTextFieldMaskUtils(CRBAdhocFragment instance, TextFieldMaskUtils textFieldMaskUtils) {
    instance.textFieldMaskUtils = textFieldMaskUtils;
  }
  
  public static void injectViewModelFactory(CRBAdhocFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
