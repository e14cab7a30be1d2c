/*
 * Static methods that assign each dependency of UserRegistrationFragment straight into one of its
 * package-visible fields, for the b_2 contract of that type. Method and parameter names often
 * differ from the target field, for example injectAnalyticsHelper fills featureFlags with a
 * RulesManager, so the assignment is what counts. Two methods take a FeatureFlags but fill
 * different fields, networkStatus and fcoManager, so the caller decides which instance goes where.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import ixtenex.IxteNexManager;
import rules.RulesManager;

import app.analytics2.AnalyticsTracker;
import app.bridge.StorageSession;
import features.FeatureFlags;
import app.login3.LoginNavigationControllerImpl;
import app.mfa.MfaPresenter;
import app.ocr.OcrEngineDataManager;
import auth.api.AuthService;

import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.renvetro.mobile.pt3.starter.common.utils.TextFieldValidationUtils;

import Yn.b_2;

public final class UserRegistrationFragmentMembersInjector implements b_2<UserRegistrationFragment> {
  public static void injectSessionManager(UserRegistrationFragment instance,
      AuthService sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectFormValidator(UserRegistrationFragment instance,
      IxteNexManager telletroManager) {
    // Fills telletroManager with the IxteNexManager.
    instance.telletroManager = telletroManager;
  }

  public static void injectErrorHandler(UserRegistrationFragment instance,
      ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectKeyValueStore(UserRegistrationFragment instance,
      IKeyValueStore keyValueStore) {
    instance.keyValueStore = keyValueStore;
  }

  public static void injectRepository(UserRegistrationFragment instance,
      MfaPresenter registrationService) {
    // Fills registrationService with the MfaPresenter.
    instance.registrationService = registrationService;
  }

  public static void injectNavigator(UserRegistrationFragment instance,
      LoginNavigationControllerImpl navigator) {
    instance.navigator = navigator;
  }

  public static void injectAnalyticsHelper(UserRegistrationFragment instance,
      RulesManager analyticsHelper) {
    instance.featureFlags = analyticsHelper;
  }

  public static void injectPolicyProvider(UserRegistrationFragment instance,
      StorageSession policyProvider) {
    // Fills fcoEventTracker with the StorageSession.
    instance.fcoEventTracker = policyProvider;
  }

  public static void injectEventTracker(UserRegistrationFragment instance,
      AnalyticsTracker eventTracker) {
    // Fills analyticsTracker with the AnalyticsTracker.
    instance.analyticsTracker = eventTracker;
  }

  public static void injectTextFieldValidationUtils(UserRegistrationFragment instance,
      TextFieldValidationUtils textFieldValidationUtils) {
    instance.textFieldValidationUtils = textFieldValidationUtils;
  }

  public static void injectConfigStore(UserRegistrationFragment instance, FeatureFlags configStore) {
    // Goes to networkStatus, while injectFeatureToggles fills fcoManager with the same type.
    instance.networkStatus = configStore;
  }

  public static void injectViewModelFactory(UserRegistrationFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectFeatureToggles(UserRegistrationFragment instance,
      FeatureFlags featureToggles) {
    instance.fcoManager = featureToggles;
  }

  public static void injectLocaleProvider(UserRegistrationFragment instance,
      OcrEngineDataManager localeProvider) {
    // Fills fcoSdkManager with the OcrEngineDataManager.
    instance.fcoSdkManager = localeProvider;
  }
}
