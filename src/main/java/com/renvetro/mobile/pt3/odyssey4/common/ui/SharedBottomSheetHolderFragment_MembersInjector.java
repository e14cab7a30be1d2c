/*
 * Assigns an AnalyticsTracker and a ViewModelProvider.Factory into the matching fields of a
 * SharedBottomSheetHolderFragment, storing each argument as given with no checks or call order.
 */
package com.renvetro.mobile.pt3.odyssey4.common.ui;

import Yn.b_2;

import androidx.lifecycle.ViewModelProvider;

import app.analytics2.AnalyticsTracker;

public final class SharedBottomSheetHolderFragment_MembersInjector implements b_2<SharedBottomSheetHolderFragment> {
  public static void injectQuaviTroManager(SharedBottomSheetHolderFragment instance,
      AnalyticsTracker quaviTroManager) {
    instance.quaviTroManager = quaviTroManager;
  }

  public static void injectViewModelFactory(SharedBottomSheetHolderFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
