package com.renvetro.mobile.pt3.starter.melmevel.view;

import navigation.DashboardNavigator;

import androidx.lifecycle.ViewModelProvider;

import app.di.MembersInjector;

/**
 * Static helpers that set GWVideoPlayerFragment's navigator and view model factory fields.
 * getViewModel reads the factory, and exitPlayer and onFragmentResumed use the navigator.
 */
public final class GWVideoPlayerFragment_MembersInjector implements MembersInjector<GWVideoPlayerFragment> {
  public static void injectNavigator(GWVideoPlayerFragment instance, DashboardNavigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectViewModelFactory(GWVideoPlayerFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
