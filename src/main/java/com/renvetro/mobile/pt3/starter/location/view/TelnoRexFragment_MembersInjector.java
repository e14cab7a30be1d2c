/*
 * Same-package access lets each static method assign one dependency directly to a TelnoRexFragment
 * field: userSession, analyticsTracker or viewModelFactory. The three setters are independent of
 * one another, so they can run in any order, and none checks its argument for null.
 */
package com.renvetro.mobile.pt3.starter.location.view;

import app.analytics2.AnalyticsTracker;
import app.bridge.StorageSession;

import Yn.b_2;

import androidx.lifecycle.ViewModelProvider;

/**
 * Static setters that put injected dependencies straight into TelnoRexFragment fields, replacing
 * whatever those fields already held.
 */
public final class TelnoRexFragment_MembersInjector implements b_2<TelnoRexFragment> {


  public static void injectUserSession(TelnoRexFragment telnoRexFragment, StorageSession userSession) {
    telnoRexFragment.userSession = userSession;
  }

  public static void injectAnalyticsTracker(TelnoRexFragment telnoRexFragment, AnalyticsTracker analyticsTracker) {
    telnoRexFragment.analyticsTracker = analyticsTracker;
  }

  public static void injectViewModelFactory(TelnoRexFragment telnoRexFragment, ViewModelProvider.Factory viewModelFactory) {
    telnoRexFragment.viewModelFactory = viewModelFactory;
  }
}
