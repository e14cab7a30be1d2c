/*
 * Writes injected dependencies straight into a CMTboaBaseFragment's fields, one field per static
 * method: its dashboard view, error dialog helper, analytics tracker and view-model factory. Each
 * method touches a separate field, so the calls don't depend on each other's order.
 * injectAppConfig is the one that stores the ErrorDialogHandler.
 */
package com.renvetro.mobile.payment.pay.view.fragment;

import Yn.b_2;

import androidx.lifecycle.ViewModelProvider;

import app.analytics2.AnalyticsTracker;

import app.payment.qr.ErrorDialogHandler;

import navigation2.DashboardView;

public final class CMTboaBaseFragmentMembersInjector implements b_2<CMTboaBaseFragment> {
  public static void injectRouter(CMTboaBaseFragment instance, DashboardView tracker) {
    instance.dashboardView = tracker;
  }

  public static void injectAppConfig(CMTboaBaseFragment instance,
      ErrorDialogHandler dialogHelper) {
    instance.dialogHelper = dialogHelper;
  }

  public static void injectAnalyticsTracker(CMTboaBaseFragment instance,
      AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  public static void injectViewModelFactory(CMTboaBaseFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
