/*
 * Static setters that each assign one dependency to a field of the given
 * TransferTypeSelectionFragment, in any order and without null checks.
 */
package com.renvetro.mobile.payment.transfer.crb_adhoc.view.fragment;

import androidx.lifecycle.ViewModelProvider;

import navigation2.DashboardView;
import app.payment.qr.ErrorDialogHandler;
import app.analytics2.AnalyticsTracker;

public final class TransferTypeSelectionFragment_MembersInjector implements Yn.b_2<TransferTypeSelectionFragment> {
  public static void injectNavigator(TransferTypeSelectionFragment instance, DashboardView navigator) {
    instance.navigator = navigator;
  }
  
  public static void injectDialogHelper(TransferTypeSelectionFragment instance, ErrorDialogHandler dialogHelper) {
    instance.dialogHelper = dialogHelper;
  }
  
  public static void injectAnalytics(TransferTypeSelectionFragment instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }
  
  public static void injectViewModelFactory(TransferTypeSelectionFragment instance, ViewModelProvider.Factory viewModelFactory) {
    // This is the factory that getViewModel calls to build the PayeeTypeViewModel.
    instance.viewModelFactory = viewModelFactory;
  }
}
