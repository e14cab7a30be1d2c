/*
 * Static setters that copy each dependency onto AddBillPayeeAdhocFragment by writing its fields
 * directly; each method is independent of the others, so they may run in any order.
 */
package com.renvetro.mobile.payment.pay.paybills.view.fragment;

import app.analytics2.AnalyticsTracker;

import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.ralvirio.mobile.domain_common.common.utils.CommonErrorHandler;
import navigation2.DashboardView;
import Yn.b_2;

/**
 * These setters sit in the same package and assign fields with no accessors, so the target fields
 * on the fragment must stay non-private or this class no longer compiles.
 */
public final class AddBillPayeeAdhocFragmentMembersInjector implements b_2<AddBillPayeeAdhocFragment> {
  public static void injectErrorHandler(AddBillPayeeAdhocFragment instance,
      CommonErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectNavigator(AddBillPayeeAdhocFragment instance, DashboardView navigator) {
    instance.navigator = navigator;
  }

  public static void injectKeyValueStore(AddBillPayeeAdhocFragment instance,
      IKeyValueStore keyValueStore2) {
    instance.keyValueStore = keyValueStore2;
  }

  public static void injectAnalytics(AddBillPayeeAdhocFragment instance,
      AnalyticsTracker analytics) {
    instance.bottomSheetHelper = analytics;
  }

  public static void injectViewModelFactory(AddBillPayeeAdhocFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
