/*
 * Static setters that each assign one dependency to a field of the given SavePayeeFragment. Order
 * does not matter, since every method writes a different field. A null is stored as is. Two
 * setters store their argument under a field name that differs from the parameter name.
 */
package com.renvetro.mobile.payment.transfer.crb_adhoc.view.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.payment.errorhandler.PaymentErrorHandlerHelper;
import com.ralvirio.mobile.domain_common.common.utils.CommonErrorHandler;

import navigation2.DashboardView;
import settings.HrtSettings;
import identity.IdentityService;
import app.analytics2.AnalyticsTracker;

public final class SavePayeeFragment_MembersInjector implements Yn.b_2<SavePayeeFragment> {
  public static void injectKeyValueStore(SavePayeeFragment instance, IKeyValueStore keyValueStore) {
    instance.keyValueStore = keyValueStore;
  }
  
  public static void injectPayeeRepository(SavePayeeFragment instance, HrtSettings payeeRepository) {
    // The HrtSettings passed as payeeRepository is kept in transferService; trace its uses through
    // that field.
    instance.transferService = payeeRepository;
  }
  
  public static void injectErrorHandler(SavePayeeFragment instance, CommonErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
  
  public static void injectPayeeValidator(SavePayeeFragment instance, IdentityService payeeValidator) {
    // The IdentityService passed as payeeValidator ends up in featureFlags.
    instance.featureFlags = payeeValidator;
  }
  
  public static void injectNavigator(SavePayeeFragment instance, DashboardView navigator) {
    instance.navigator = navigator;
  }
  
  public static void injectPaymentErrorHandler(SavePayeeFragment instance, PaymentErrorHandlerHelper paymentErrorHandler) {
    instance.paymentErrorHandler = paymentErrorHandler;
  }
  
  public static void injectAnalytics(SavePayeeFragment instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }
  
  public static void injectViewModelFactory(SavePayeeFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
