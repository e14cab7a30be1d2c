/*
 * Static helpers inject six dependencies into an AppRatingWithCommentEnhancedDialog by plain field
 * assignment, with no null checks or copying. Each method writes a distinct field, so they can be
 * called in any order.
 */
package com.ralvirio.mobile.domain_common.apprating.view;

import androidx.lifecycle.ViewModelProvider;

import app.analytics2.AnalyticsTracker;
import events.EventBus;
import app.remote.Readiness;
import rules.RulesManager;

import com.google.gson.Gson;

public final class AppRatingWithCommentEnhancedDialogMembersInjector implements Yn.b_2<AppRatingWithCommentEnhancedDialog> {
  public static void injectGson(AppRatingWithCommentEnhancedDialog instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectCommentConfig(AppRatingWithCommentEnhancedDialog instance,
      Readiness loginState) {
    // Here the Readiness goes into loginState.
    instance.loginState = loginState;
  }

  public static void injectCommentRepository(AppRatingWithCommentEnhancedDialog instance,
      RulesManager rulesManager) {
    // Here the RulesManager goes into featureRules, and below the tracker goes into analytics.
    instance.featureRules = rulesManager;
  }

  public static void injectCommentTracker(AppRatingWithCommentEnhancedDialog instance,
      EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectTracker(AppRatingWithCommentEnhancedDialog instance,
      AnalyticsTracker tracker) {
    instance.analytics = tracker;
  }

  public static void injectViewModelFactory(AppRatingWithCommentEnhancedDialog instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
