/*
 * Static helpers inject four dependencies into an AppRatingEnhancedDialog, each by one direct
 * field assignment with no validation, so null is stored as passed. The methods touch separate
 * fields, so they can run in any order.
 */
package com.ralvirio.mobile.domain_common.apprating.view;

import androidx.lifecycle.ViewModelProvider;

import app.analytics2.AnalyticsTracker;
import app.remote.RemoteDataSource;

import com.google.gson.Gson;

public final class AppRatingEnhancedDialogMembersInjector implements Yn.b_2<AppRatingEnhancedDialog> {
  public static void injectRatingConfig(AppRatingEnhancedDialog instance,
      RemoteDataSource ratingConfig) {
    // The config source is stored in appConfig, and further down the tracker is stored in helper.
    instance.appConfig = ratingConfig;
  }

  public static void injectGson(AppRatingEnhancedDialog instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectTracker(AppRatingEnhancedDialog instance, AnalyticsTracker tracker) {
    instance.helper = tracker;
  }

  public static void injectViewModelFactory(AppRatingEnhancedDialog instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
