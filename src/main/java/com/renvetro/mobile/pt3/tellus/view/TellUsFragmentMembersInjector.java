/*
 * Static setters that fill TellUsFragment's package-private navigator and view model factory
 * fields; the factory has to be set before getViewModel() is called.
 */
package com.renvetro.mobile.pt3.tellus.view;

import app.di.MembersInjector;

import androidx.lifecycle.ViewModelProvider;

import app.login3.LoginNavigationControllerImpl;

public final class TellUsFragmentMembersInjector implements MembersInjector<TellUsFragment> {

  public static void injectNavigator(TellUsFragment instance, LoginNavigationControllerImpl navigator) {
    instance.navigator = navigator;
  }

  public static void injectViewModelFactory(TellUsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
