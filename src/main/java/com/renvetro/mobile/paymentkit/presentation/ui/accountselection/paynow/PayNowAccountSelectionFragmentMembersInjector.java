package com.renvetro.mobile.paymentkit.presentation.ui.accountselection.paynow;

import navigation2.DashboardView;

import inject.MembersInjector;

import app.analytics2.AnalyticsTracker;

public final class PayNowAccountSelectionFragmentMembersInjector implements MembersInjector<PKPayNowAccountSelectionFragment> {
  public static void injectNavigationController(PKPayNowAccountSelectionFragment instance,
      DashboardView navigationController) {
    instance.navigationController = navigationController;
  }

  /**
   * Stores the tracker in quaviTro. Both setters keep whatever they are given, null included,
   * so the fields must stay visible from this package.
   */
  public static void injectListener(PKPayNowAccountSelectionFragment instance,
      AnalyticsTracker quaviTro) {
    instance.quaviTro = quaviTro;
  }
}
