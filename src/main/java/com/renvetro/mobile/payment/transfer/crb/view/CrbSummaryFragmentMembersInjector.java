/*
 * Static setters for a CrbSummaryFragment, each assigning one argument to one field with no
 * checks.
 */
package com.renvetro.mobile.payment.transfer.crb.view;

import androidx.lifecycle.ViewModelProvider;

import app.bridge.StorageSession;

import navigation2.DashboardView;

import Yn.b_2;

public final class CrbSummaryFragmentMembersInjector implements b_2<CrbSummaryFragment> {
  /**
   * Stores a DashboardView in the analyticsHelper field.
   */
  public static void injectAnalyticsHelper(CrbSummaryFragment instance, DashboardView obj) {
    instance.analyticsHelper = obj;
  }

  public static void injectViewModelFactory(CrbSummaryFragment instance, ViewModelProvider.Factory obj) {
    instance.viewModelFactory = obj;
  }

  /**
   * Stores a StorageSession in the transferContext field.
   */
  public static void injectTransferContext(CrbSummaryFragment instance, StorageSession obj) {
    instance.transferContext = obj;
  }
}
