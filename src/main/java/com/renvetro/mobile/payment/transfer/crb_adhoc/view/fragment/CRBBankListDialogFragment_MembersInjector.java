/*
 * Static setters that each assign one dependency to a field of the given
 * CRBBankListDialogFragment, with no checks, so nulls are stored as given.
 */
package com.renvetro.mobile.payment.transfer.crb_adhoc.view.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.ralvirio.mobile.domain_common.common.utils.CommonErrorHandler;

import navigation2.DashboardView;
import app.payment.qr.ErrorDialogHandler;
import app.analytics2.AnalyticsTracker;

public final class CRBBankListDialogFragment_MembersInjector implements Yn.b_2<CRBBankListDialogFragment> {
  public static void injectErrorHandler(CRBBankListDialogFragment instance, CommonErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
  
  public static void injectDialogHelper(CRBBankListDialogFragment instance, ErrorDialogHandler dialogHelper) {
    // The dialog helper is stored in errorDialogHandler, so search for that field rather than the
    // parameter name.
    instance.errorDialogHandler = dialogHelper;
  }
  
  public static void injectNavigator(CRBBankListDialogFragment instance, DashboardView navigator) {
    instance.navigator = navigator;
  }
  
  public static void injectAnalytics(CRBBankListDialogFragment instance, AnalyticsTracker analytics) {
    // The tracker lands in analyticsTracker, not in a field named analytics.
    instance.analyticsTracker = analytics;
  }
  
  public static void injectViewModelFactory(CRBBankListDialogFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
