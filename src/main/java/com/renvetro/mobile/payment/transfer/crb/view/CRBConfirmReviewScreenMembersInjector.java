/*
 * Static setters that fill the dependency fields of a CRBConfirmReviewScreen, one field per
 * method, by plain assignment with no null checks; the class keeps no state of its own.
 */
package com.renvetro.mobile.payment.transfer.crb.view;

import androidx.lifecycle.ViewModelProvider;

import app.bridge.StorageSession;
import app.mfa.MfaPresenter;

import navigation2.DashboardView;

import Yn.b_2;

public final class CRBConfirmReviewScreenMembersInjector implements
        b_2<CRBConfirmReviewScreen> {
  public static void injectNavigator(CRBConfirmReviewScreen instance, DashboardView obj) {
    instance.navigator = obj;
  }

  public static void injectMfaPresenter(CRBConfirmReviewScreen instance, MfaPresenter obj) {
    instance.mfaPresenter = obj;
  }

  /**
   * Takes the same DashboardView type as injectNavigator but stores it in the separate
   * backNavigator field, so the two fields may hold different objects.
   */
  public static void injectBackNavigator(CRBConfirmReviewScreen instance, DashboardView obj) {
    instance.backNavigator = obj;
  }

  public static void injectViewModelFactory(CRBConfirmReviewScreen instance, ViewModelProvider.Factory obj) {
    instance.viewModelFactory = obj;
  }

  public static void injectStorageSession(CRBConfirmReviewScreen instance, StorageSession obj) {
    instance.storageSession = obj;
  }
}
