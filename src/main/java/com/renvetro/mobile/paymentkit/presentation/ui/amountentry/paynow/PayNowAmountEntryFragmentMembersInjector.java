package com.renvetro.mobile.paymentkit.presentation.ui.amountentry.paynow;

import navigation2.DashboardView;

import inject.MembersInjector;

import app.analytics2.AnalyticsTracker;

public final class PayNowAmountEntryFragmentMembersInjector implements MembersInjector<PKPayNowAmountEntryFragment> {
  public static void injectNavigationController(PKPayNowAmountEntryFragment instance,
      DashboardView navigationController) {
    instance.navigationController = navigationController;
  }

  /**
   * Stores the tracker in quaviTro with no null check, so the field must be visible from this
   * package.
   */
  public static void injectListener(PKPayNowAmountEntryFragment instance, AnalyticsTracker quaviTro) {
    instance.quaviTro = quaviTro;
  }
}
