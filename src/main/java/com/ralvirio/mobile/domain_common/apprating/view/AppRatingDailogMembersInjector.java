/*
 * Static helpers hand each dependency to an AppRatingDailog by plain field assignment, with no
 * checks or copying, so a null argument is stored as given. Each method writes a different field,
 * so the call order does not matter and a repeated call keeps only the last value.
 */
package com.ralvirio.mobile.domain_common.apprating.view;

import androidx.lifecycle.ViewModelProvider;

import app.analytics2.AnalyticsTracker;
import app.remote.RemoteDataSource;

import com.google.gson.Gson;

public final class AppRatingDailogMembersInjector implements Yn.b_2<AppRatingDailog> {
  public static void injectRatingConfig(AppRatingDailog instance,
      RemoteDataSource ratingConfig) {
    instance.featureFlags = ratingConfig;
  }

  public static void injectGson(AppRatingDailog instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectTracker(AppRatingDailog instance, AnalyticsTracker tracker) {
    instance.analytics = tracker;
  }

  public static void injectViewModelFactory(AppRatingDailog instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
