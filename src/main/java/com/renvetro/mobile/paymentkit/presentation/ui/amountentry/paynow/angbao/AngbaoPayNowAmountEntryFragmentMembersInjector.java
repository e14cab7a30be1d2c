package com.renvetro.mobile.paymentkit.presentation.ui.amountentry.paynow.angbao;

import navigation2.DashboardView;

import inject.MembersInjector;

import app.analytics2.AnalyticsTracker;

public final class AngbaoPayNowAmountEntryFragmentMembersInjector implements MembersInjector<PKAngbaoPayNowAmountEntryFragment> {
  public static void injectNavigationController(PKAngbaoPayNowAmountEntryFragment instance,
      DashboardView navigationController) {
    instance.navigationController = navigationController;
  }

  /**
   * Stores the tracker in quaviTro. Both setters write fields directly, and null values are
   * stored unchanged.
   */
  public static void injectListener(PKAngbaoPayNowAmountEntryFragment instance,
      AnalyticsTracker quaviTro) {
    instance.quaviTro = quaviTro;
  }
}
