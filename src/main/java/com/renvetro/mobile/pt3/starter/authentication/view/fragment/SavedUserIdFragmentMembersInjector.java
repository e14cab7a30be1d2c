/*
 * Injects a SavedUserIdFragment's navigator, helpers, analytics tracker, UI utilities and
 * ViewModelProvider.Factory through static methods that each assign one field. None checks for
 * null, and a later call overwrites the earlier value.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import Yn.b_2;

import app.analytics2.AnalyticsTracker;

import androidx.lifecycle.ViewModelProvider;

import com.ralvirio.mobile.domain_common.common.utils.UIUtils;

import app.login3.LoginNavigationControllerImpl;

import app.analytics4.PreLoginQuaviTroHelper;

import app.profile.UserProfileManager;

public final class SavedUserIdFragmentMembersInjector implements b_2<SavedUserIdFragment> {
  public static void injectNavigator(SavedUserIdFragment instance,
      LoginNavigationControllerImpl navigator) {
    instance.navigator = navigator;
  }

  /**
   * The PreLoginQuaviTroHelper is kept in analyticsParams.
   */
  public static void injectDataSource(SavedUserIdFragment instance,
      PreLoginQuaviTroHelper analyticsParams) {
    instance.analyticsParams = analyticsParams;
  }

  public static void injectRepository(SavedUserIdFragment instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  public static void injectUiUtils(SavedUserIdFragment instance, UIUtils uiUtils) {
    instance.uiUtils = uiUtils;
  }

  public static void injectViewModelFactory(SavedUserIdFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * The UserProfileManager is kept in languageHelper.
   */
  public static void injectSessionHelper(SavedUserIdFragment instance,
      UserProfileManager languageHelper) {
    instance.languageHelper = languageHelper;
  }
}
