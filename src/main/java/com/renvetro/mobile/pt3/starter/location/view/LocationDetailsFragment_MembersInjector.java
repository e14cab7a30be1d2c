/*
 * Writes dependencies into LocationDetailsFragment: each static method assigns one value to
 * glassboxLogger, analytics or viewModelFactory on the given instance, overwriting what was there
 * with no null check, and the three calls are independent so any order works.
 */
package com.renvetro.mobile.pt3.starter.location.view;

import app.analytics2.AnalyticsTracker;
import glassbox.GlassboxManager;

import Yn.b_2;

import androidx.lifecycle.ViewModelProvider;

public final class LocationDetailsFragment_MembersInjector implements b_2<LocationDetailsFragment> {

  public static void injectGlassboxLogger(LocationDetailsFragment instance, GlassboxManager glassboxLogger) {
    instance.glassboxLogger = glassboxLogger;
  }


  public static void injectAnalytics(LocationDetailsFragment instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  public static void injectViewModelFactory(LocationDetailsFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
