/*
 * Fills three fields of a Base64PDFWithConfirmationActivity from static helpers: its key-value
 * store, its AnalyticsTracker and its view-model factory. Each helper writes one field of the
 * given instance and nothing else, so the three calls can come in any order.
 */
package com.renvetro.mobile.pt3;

import androidx.lifecycle.ViewModelProvider;

import app.analytics2.AnalyticsTracker;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;

public final class Base64PDFWithConfirmationActivityMembersInjector implements Yn.b_2<Base64PDFWithConfirmationActivity> {
  public static void injectStore(Base64PDFWithConfirmationActivity instance, IKeyValueStore store) {
    instance.keyValueStore = store;
  }


  /**
   * The parameter named flowManager is stored in the analyticsTracker field.
   */
  public static void injectFlowManager(Base64PDFWithConfirmationActivity instance,
      AnalyticsTracker flowManager) {
    instance.analyticsTracker = flowManager;
  }


  public static void injectViewModelFactory(Base64PDFWithConfirmationActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
