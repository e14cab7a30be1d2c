/*
 * Static setters fill the navigator and viewModelFactory fields of an ImportantNoticeFragment, the
 * navigator with a LoginNavigationControllerImpl. Each stores its argument as given, and the two
 * may run in either order.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import androidx.lifecycle.ViewModelProvider;

import app.di.MembersInjector;

import app.login3.LoginNavigationControllerImpl;

public final class ImportantNoticeFragmentMembersInjector implements MembersInjector<ImportantNoticeFragment> {
  public static void injectDependencyB(ImportantNoticeFragment instance,
      LoginNavigationControllerImpl navigator2) {
    instance.navigator = navigator2;
  }

  public static void injectViewModelFactory(ImportantNoticeFragment instance,
      ViewModelProvider.Factory viewModelFactory2) {
    instance.viewModelFactory = viewModelFactory2;
  }
}
