/*
 * Static setters hand a PostLoginTermsAndConditionsFragment an MfaPresenter, a
 * LoginNavigationControllerImpl, a PreLoginQuaviTroHelper, a StorageSession, an AnalyticsTracker,
 * an OcrEngineDataManager and a ViewModelProvider.Factory, one field each. Every setter is a
 * single unchecked assignment to its own field, so call order is free and a null argument is
 * stored as null.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import androidx.lifecycle.ViewModelProvider;

import app.analytics2.AnalyticsTracker;

import app.analytics4.PreLoginQuaviTroHelper;

import app.bridge.StorageSession;

import app.di.MembersInjector;

import app.login3.LoginNavigationControllerImpl;

import app.mfa.MfaPresenter;

import app.ocr.OcrEngineDataManager;

public final class PostLoginTermsAndConditionsFragmentMembersInjector implements MembersInjector<PostLoginTermsAndConditionsFragment> {
  /**
   * interdictionManager is filled with an MfaPresenter. Other fragments here store the same type
   * under names such as mfaPresenter and personalInfoConsent.
   */
  public static void injectDependencyF(PostLoginTermsAndConditionsFragment instance,
      MfaPresenter interdictionManager) {
    instance.interdictionManager = interdictionManager;
  }

  /**
   * In this fragment the field is named navigationController rather than navigator.
   */
  public static void injectDependencyG(PostLoginTermsAndConditionsFragment instance,
      LoginNavigationControllerImpl navigationController) {
    instance.navigationController = navigationController;
  }

  public static void injectDependencyC(PostLoginTermsAndConditionsFragment instance,
      PreLoginQuaviTroHelper preLoginQuaviTroHelper) {
    instance.preLoginQuaviTroHelper = preLoginQuaviTroHelper;
  }

  /**
   * sessionManager holds a StorageSession.
   */
  public static void injectDependencyE(PostLoginTermsAndConditionsFragment instance,
      StorageSession sessionManager) {
    instance.sessionManager = sessionManager;
  }

  /**
   * quaviTroManager takes an AnalyticsTracker. It is a separate field from
   * preLoginQuaviTroHelper below, and the two must not be swapped.
   */
  public static void injectDependencyB(PostLoginTermsAndConditionsFragment instance,
      AnalyticsTracker quaviTroManager2) {
    instance.quaviTroManager = quaviTroManager2;
  }

  /**
   * telleTroEngineDataDownloader is filled from an OcrEngineDataManager, so any change to that
   * field's type must be made here too.
   */
  public static void injectDependencyD(PostLoginTermsAndConditionsFragment instance,
      OcrEngineDataManager telleTroEngineDataDownloader2) {
    instance.telleTroEngineDataDownloader = telleTroEngineDataDownloader2;
  }

  public static void injectViewModelFactory(PostLoginTermsAndConditionsFragment instance,
      ViewModelProvider.Factory viewModelFactory2) {
    instance.viewModelFactory = viewModelFactory2;
  }
}
