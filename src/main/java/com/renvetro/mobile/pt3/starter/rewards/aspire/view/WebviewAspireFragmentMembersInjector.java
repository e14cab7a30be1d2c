/*
 * Writes each injected dependency into the matching package-private field of
 * WebviewAspireFragment, with one static method per field: view model factory, error dialog helper
 * and navigator.
 */
package com.renvetro.mobile.pt3.starter.rewards.aspire.view;

import navigation.DashboardNavigator;

import Yn.b_2;

import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.pt3.starter.common.utils.ErrorDialogUtil;

public final class WebviewAspireFragmentMembersInjector implements b_2<WebviewAspireFragment> {
  public static void injectViewModelFactory(WebviewAspireFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectErrorDialogUtil(WebviewAspireFragment instance,
      ErrorDialogUtil errorDialogUtil) {
    instance.errorDialogUtil = errorDialogUtil;
  }

  public static void injectNavigator(WebviewAspireFragment instance, DashboardNavigator navigator) {
    instance.navigator = navigator;
  }
}
