/*
 * Static setters that write the injected navigator, analytics tracker, view model factory and
 * feature flags into GWAddCurrencyFragment's package-visible fields. Two method names differ from
 * their fields: injectCollaborator fills analytics and injectSupport fills odysseyFlags.
 */
package com.renvetro.mobile.pt3.starter.melmevel.view;

import navigation.DashboardNavigator;

import features.FeatureFlags;

import androidx.lifecycle.ViewModelProvider;

import app.analytics2.AnalyticsTracker;

import app.di.MembersInjector;

public final class GWAddCurrencyFragment_MembersInjector implements MembersInjector<GWAddCurrencyFragment> {
  public static void injectNavigator(GWAddCurrencyFragment instance, DashboardNavigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectCollaborator(GWAddCurrencyFragment instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  public static void injectViewModelFactory(GWAddCurrencyFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectSupport(GWAddCurrencyFragment instance, FeatureFlags odysseyFlags) {
    instance.odysseyFlags = odysseyFlags;
  }
}
