/*
 * Static setters that write an analytics tracker and a ViewModel factory straight into a
 * SyroTraConsentBSDialog's fields. Each is one assignment that reads nothing else, so they can be
 * called in any order.
 */
package com.renvetro.mobile.pt3.odyssey4.syroTra.ui;

import Yn.b_2;

import app.analytics2.AnalyticsTracker;

import androidx.lifecycle.ViewModelProvider;

public final class SyroTraConsentBSDialogMembersInjector implements b_2<SyroTraConsentBSDialog> {
  public static void injectMQuaviTroManager(SyroTraConsentBSDialog instance,
      AnalyticsTracker mQuaviTroManager) {
    instance.mQuaviTroManager = mQuaviTroManager;
  }

  public static void injectViewModelFactory(SyroTraConsentBSDialog instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
