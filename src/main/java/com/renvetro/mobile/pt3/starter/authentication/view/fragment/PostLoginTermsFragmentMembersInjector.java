/*
 * Static setters fill the fields of a PostLoginTermsFragment, each from its own argument with no
 * check, so they may run in any order. Field names do not describe their types, so edits should be
 * checked against each method's parameter type rather than the field name.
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

import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;

public final class PostLoginTermsFragmentMembersInjector implements MembersInjector<PostLoginTermsFragment> {
  public static void injectErrorHandler(PostLoginTermsFragment instance, ErrorHandler errorHandler2) {
    instance.errorHandler = errorHandler2;
  }

  /**
   * personalInfoConsent receives an MfaPresenter.
   */
  public static void injectDependencyD(PostLoginTermsFragment instance,
      MfaPresenter personalInfoConsent2) {
    instance.personalInfoConsent = personalInfoConsent2;
  }

  public static void injectDependencyB(PostLoginTermsFragment instance,
      LoginNavigationControllerImpl navigator2) {
    instance.navigator = navigator2;
  }

  public static void injectDependencyF1(PostLoginTermsFragment instance,
      PreLoginQuaviTroHelper dataHelper2) {
    // dataHelper takes a PreLoginQuaviTroHelper. In the other fragments that type fills
    // differently named fields.
    instance.dataHelper = dataHelper2;
  }

  /**
   * fcoSdkProvider takes a StorageSession.
   */
  public static void injectDependencyH(PostLoginTermsFragment instance,
      StorageSession fcoSdkProvider2) {
    instance.fcoSdkProvider = fcoSdkProvider2;
  }

  public static void injectDependencyE(PostLoginTermsFragment instance, AnalyticsTracker analytics2) {
    instance.analytics = analytics2;
  }

  public static void injectViewModelFactory(PostLoginTermsFragment instance,
      ViewModelProvider.Factory viewModelFactory2) {
    instance.viewModelFactory = viewModelFactory2;
  }

  /**
   * featureFlags here is typed for an OcrEngineDataManager, not a FeatureFlags.
   */
  public static void injectDependencyG(PostLoginTermsFragment instance,
      OcrEngineDataManager featureFlags2) {
    instance.featureFlags = featureFlags2;
  }
}
