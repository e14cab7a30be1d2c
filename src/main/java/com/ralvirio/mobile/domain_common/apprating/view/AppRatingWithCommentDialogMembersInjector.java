/*
 * Static helpers inject six dependencies into an AppRatingWithCommentDialog, each by one direct
 * field assignment. Nothing is validated or copied, so a null argument is stored as it is. Every
 * method targets its own field, so the calls do not depend on each other's order, and repeating
 * one only overwrites that field.
 */
package com.ralvirio.mobile.domain_common.apprating.view;

import androidx.lifecycle.ViewModelProvider;

import app.analytics2.AnalyticsTracker;
import events.EventBus;
import app.remote.Readiness;
import rules.RulesManager;

import com.google.gson.Gson;

/**
 * Writes the injected fields of AppRatingWithCommentDialog. Names differ from the method names:
 * the Readiness goes into readiness, RulesManager into rulesManager, and the EventBus into
 * eventBus.
 */
public final class AppRatingWithCommentDialogMembersInjector implements Yn.b_2<AppRatingWithCommentDialog> {
  public static void injectGson(AppRatingWithCommentDialog instance, Gson gson) {
    instance.gson = gson;
  }

  /**
   * Despite the comment config in its name, this method takes a Readiness, and callers must pass
   * that type.
   */
  public static void injectCommentConfig(AppRatingWithCommentDialog instance,
      Readiness loginState) {
    instance.readiness = loginState;
  }

  public static void injectCommentRepository(AppRatingWithCommentDialog instance,
      RulesManager rulesManager) {
    instance.rulesManager = rulesManager;
  }

  public static void injectCommentTracker(AppRatingWithCommentDialog instance,
      EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectTracker(AppRatingWithCommentDialog instance, AnalyticsTracker tracker) {
    instance.tracker = tracker;
  }

  public static void injectViewModelFactory(AppRatingWithCommentDialog instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
