package com.renvetro.mobile.payment.transfer.crb.view;

import androidx.lifecycle.ViewModelProvider;

import app.analytics2.AnalyticsTracker;

import navigation2.DashboardView;

import Yn.b_2;

/**
 * Each setter stores its argument in a fragment field without a null check.
 */
public final class TransferModeFragmentMembersInjector implements
        b_2<TransferModeFragment> {
  public static void injectNavigator(TransferModeFragment instance, DashboardView obj) {
    instance.navigator = obj;
  }

  public static void injectAnalytics(TransferModeFragment instance, AnalyticsTracker obj) {
    instance.analytics = obj;
  }

  public static void injectViewModelFactory(TransferModeFragment instance, ViewModelProvider.Factory obj) {
    instance.viewModelFactory = obj;
  }
}
