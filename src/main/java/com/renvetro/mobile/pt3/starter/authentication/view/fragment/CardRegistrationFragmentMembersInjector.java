/*
 * Fills a CardRegistrationFragment's dependency fields, with one static method per field. Each
 * method stores its argument unchanged and does not check for null. No method reads a field set by
 * another, so they can run in any order, and calling one twice keeps only the last value. The
 * writes come from this class, so the target fields must be visible within the package.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import flags.FlashManager;

import features.FeatureFlags;

import Yn.b_2;

import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.security.certs.models.CertConfig;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorDialogUtil;
import com.renvetro.mobile.pt3.starter.common.utils.TextFieldValidationUtils;
import com.ralvirio.mobile.domain_common.common.utils.DateUtils;
import com.ralvirio.mobile.domain_common.common.utils.TextFieldMaskUtils;

import auth.api.AuthService;

import app.login3.LoginNavigationControllerImpl;

import glassbox.GlassboxManager;

import rules.RulesManager;

import events.EventBus;

import app.analytics2.AnalyticsTracker;

import app.common.model.ItemInfo;

public final class CardRegistrationFragmentMembersInjector implements b_2<CardRegistrationFragment> {
  public static void injectCertConfig(CardRegistrationFragment instance, CertConfig config) {
    instance.certConfig = config;
  }

  public static void injectErrorDialogUtil(CardRegistrationFragment instance,
      ErrorDialogUtil errorDialogUtil) {
    instance.errorDialogUtil = errorDialogUtil;
  }

  /**
   * The AuthService is kept in a field named authService.
   */
  public static void injectRepository(CardRegistrationFragment instance, AuthService repository) {
    instance.authService = repository;
  }

  public static void injectDateUtils(CardRegistrationFragment instance, DateUtils dateUtils) {
    instance.dateUtils = dateUtils;
  }

  public static void injectHelper(CardRegistrationFragment instance, FlashManager flashManager) {
    instance.flashManager = flashManager;
  }

  public static void injectGuard(CardRegistrationFragment instance, GlassboxManager glassboxManager) {
    instance.glassboxManager = glassboxManager;
  }

  public static void injectNavigator(CardRegistrationFragment instance,
      LoginNavigationControllerImpl navigator) {
    // The navigator argument goes into navigationController, not into a field named navigator.
    instance.navigationController = navigator;
  }

  /**
   * The RulesManager is kept in rulesManager, and this method does no cryptographic work itself.
   */
  public static void injectCrypto(CardRegistrationFragment instance, RulesManager rulesManager) {
    instance.rulesManager = rulesManager;
  }

  /**
   * The EventBus is stored in eventBus only; nothing here subscribes to it or registers it.
   */
  public static void injectSettings(CardRegistrationFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  /**
   * The AnalyticsTracker argument is what lands in analyticsTracker; no repository object is
   * passed in.
   */
  public static void injectCardRepository(CardRegistrationFragment instance,
      AnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  public static void injectTextFieldMaskUtils(CardRegistrationFragment instance,
      TextFieldMaskUtils textFieldMaskUtils) {
    instance.textFieldMaskUtils = textFieldMaskUtils;
  }

  public static void injectTextFieldValidationUtils(CardRegistrationFragment instance,
      TextFieldValidationUtils textFieldValidationUtils) {
    instance.textFieldValidationUtils = textFieldValidationUtils;
  }

  public static void injectViewModelFactory(CardRegistrationFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectDataSource(CardRegistrationFragment instance,
      FeatureFlags featureFlags) {
    instance.featureFlags = featureFlags;
  }

  public static void injectAnalyticsHelper(CardRegistrationFragment instance,
      ItemInfo itemInfo) {
    instance.itemInfo = itemInfo;
  }
}
