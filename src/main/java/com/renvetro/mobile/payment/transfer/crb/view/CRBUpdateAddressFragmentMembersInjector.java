/*
 * Static setters that store a ViewModel factory, a navigator and an analytics tracker into a
 * CRBUpdateAddressFragment, one field each. There are no null checks, and calling a setter again
 * overwrites the earlier value.
 */
package com.renvetro.mobile.payment.transfer.crb.view;

import androidx.lifecycle.ViewModelProvider;

import app.analytics2.AnalyticsTracker;

import navigation2.DashboardView;

import Yn.b_2;

public final class CRBUpdateAddressFragmentMembersInjector implements
        b_2<CRBUpdateAddressFragment> {
  public static void injectViewModelFactory(CRBUpdateAddressFragment instance,
                                            ViewModelProvider.Factory obj) {
    instance.viewModelFactory = obj;
  }

  public static void injectNavigator(CRBUpdateAddressFragment instance, DashboardView obj) {
    instance.navigator = obj;
  }

  public static void injectAnalytics(CRBUpdateAddressFragment instance, AnalyticsTracker obj) {
    instance.analytics = obj;
  }
}
