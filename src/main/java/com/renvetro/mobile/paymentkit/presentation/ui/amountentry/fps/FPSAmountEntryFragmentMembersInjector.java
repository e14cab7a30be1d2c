/*
 * Sets the navigation controller and analytics tracker on an FPS amount entry fragment through two
 * static setters that write its fields directly.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.amountentry.fps;

import navigation2.DashboardView;

import inject.MembersInjector;

import app.analytics2.AnalyticsTracker;

public final class FPSAmountEntryFragmentMembersInjector implements MembersInjector<PKFPSAmountEntryFragment> {
  public static void injectNavigationController(PKFPSAmountEntryFragment instance,
      DashboardView navigationController) {
    // The setters touch separate fields, so their order does not matter.
    instance.navigationController = navigationController;
  }

  /**
   * Stores the tracker in quaviTro. A null argument is stored as is.
   */
  public static void injectListener(PKFPSAmountEntryFragment instance, AnalyticsTracker quaviTro) {
    instance.quaviTro = quaviTro;
  }
}
