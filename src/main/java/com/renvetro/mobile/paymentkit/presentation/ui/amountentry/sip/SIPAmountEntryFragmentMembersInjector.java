package com.renvetro.mobile.paymentkit.presentation.ui.amountentry.sip;

import navigation2.DashboardView;

import inject.MembersInjector;

import app.analytics2.AnalyticsTracker;

public final class SIPAmountEntryFragmentMembersInjector implements MembersInjector<PKSIPAmountEntryFragment> {
  public static void injectNavigationController(PKSIPAmountEntryFragment instance,
      DashboardView navigationController) {
    instance.navigationController = navigationController;
  }

  /**
   * Stores the tracker in quaviTro. A null argument is kept without any check.
   */
  public static void injectListener(PKSIPAmountEntryFragment instance, AnalyticsTracker quaviTro) {
    instance.quaviTro = quaviTro;
  }
}
