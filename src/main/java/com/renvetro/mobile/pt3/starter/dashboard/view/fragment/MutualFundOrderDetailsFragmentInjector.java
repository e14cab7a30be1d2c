/*
 * Sets the view-model factory, DashboardView and FeatureFlags fields of a
 * CMMutualFundOrderDetailsFragment, each through its own static assignment.
 */
package com.renvetro.mobile.pt3.starter.dashboard.view.fragment;

import features.FeatureFlags;

import navigation2.DashboardView;

import app.di.MembersInjector;

import androidx.lifecycle.ViewModelProvider;

public final class MutualFundOrderDetailsFragmentInjector implements MembersInjector<CMMutualFundOrderDetailsFragment> {
  public static void injectViewModelFactory(CMMutualFundOrderDetailsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectDashboardView(CMMutualFundOrderDetailsFragment instance,
      DashboardView dashboardView) {
    // Unlike most injectors here, this one hands the fragment a DashboardView from navigation2
    // rather than a DashboardNavigator, and sets no navigator field.
    instance.dashboardView = dashboardView;
  }

  public static void injectFeatureFlags(CMMutualFundOrderDetailsFragment instance,
      FeatureFlags featureFlags) {
    instance.featureFlags = featureFlags;
  }
}
