/*
 * Holds static setters that write four collaborators straight into fields of an
 * EngagementIntroBottomSheetDialogFragment: a key-value store, a dashboard navigator, a
 * StorageSession and a ViewModel factory. Each setter is a plain assignment with no check, so a
 * null argument leaves the field null and a repeated call replaces the earlier value.
 */
package com.renvetro.mobile.pt3.starter.help_support.view;

import navigation.DashboardNavigator;

import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;

import app.bridge.StorageSession;

public final class EngagementIntroBottomSheetDialogFragment_MembersInjector implements Yn.b_2<EngagementIntroBottomSheetDialogFragment> {
  public static void injectKeyValueStore(EngagementIntroBottomSheetDialogFragment instance,
      IKeyValueStore keyValueStore) {
    instance.keyValueStore = keyValueStore;
  }

  public static void injectDashboardNavigator(EngagementIntroBottomSheetDialogFragment instance,
      DashboardNavigator dashboardNavigator) {
    instance.dashboardNavigator = dashboardNavigator;
  }

  /**
   * The field named eventTracker receives the StorageSession. It must be visible within this
   * package, because the setter writes it directly.
   */
  public static void injectEventTracker(EngagementIntroBottomSheetDialogFragment instance,
      StorageSession eventTracker) {
    instance.eventTracker = eventTracker;
  }

  public static void injectViewModelFactory(EngagementIntroBottomSheetDialogFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
