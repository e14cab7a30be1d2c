/*
 * Fills the bottom sheet's injected fields from eight providers that are held since construction.
 * injectMembers sets the base fragment's fields first (accessibility manager, glassbox manager,
 * rules manager) and then the sheet's own six fields. The static inject methods each assign one
 * field directly, so one dependency can be set without the full injector.
 */
package com.renvetro.mobile.pt3.odyssey.view;

import accessibility.AccessibilityManager2;

import rules.RulesManager;

import inject.MembersInjector;

import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBottomSheetDialogFragmentMembersInjector;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;

import glassbox.GlassboxManager;

import app.auth.fingerprint.FingerprintAuthenticator;
import app.imageloader.FeatureFlags;
import app.login3.LoginNavigationControllerImpl;

import javax.inject.Provider;

/**
 * Each provider is held for the injector's lifetime, and get() is called only when injectMembers
 * runs.
 */
public final class OdysseyBiometricUserRegistrationBottomSheet_MembersInjector implements MembersInjector<OdysseyBiometricUserRegistrationBottomSheet> {
  private final Provider<AccessibilityManager2> mAccessibilityManagerProvider;

  private final Provider<GlassboxManager> mGlassboxManagerProvider;

  /**
   * Shared by the base-class rules field and the sheet's own mRulesManager field.
   */
  private final Provider<RulesManager> mRulesManagerProvider;

  private final Provider<ViewModelProvider.Factory> mViewModelFactoryProvider;

  private final Provider<LoginNavigationControllerImpl> mNavigationControllerProvider;

  private final Provider<FeatureFlags> mTransmitRuleManagerProvider;

  private final Provider<FingerprintAuthenticator> mDeviceCapabilityManagerProvider;

  private final Provider<AppFlowPerfLogger> mAppFlowPerfLoggerProvider;

  /**
   * Stores the providers in the same order as the parameters; no instances are created here.
   */
  public OdysseyBiometricUserRegistrationBottomSheet_MembersInjector(
      Provider<AccessibilityManager2> mAccessibilityManagerProvider,
      Provider<GlassboxManager> mGlassboxManagerProvider, Provider<RulesManager> mRulesManagerProvider,
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider,
      Provider<LoginNavigationControllerImpl> mNavigationControllerProvider,
      Provider<FeatureFlags> mTransmitRuleManagerProvider,
      Provider<FingerprintAuthenticator> mDeviceCapabilityManagerProvider,
      Provider<AppFlowPerfLogger> mAppFlowPerfLoggerProvider) {
    this.mAccessibilityManagerProvider = mAccessibilityManagerProvider;
    this.mGlassboxManagerProvider = mGlassboxManagerProvider;
    this.mRulesManagerProvider = mRulesManagerProvider;
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
    this.mNavigationControllerProvider = mNavigationControllerProvider;
    this.mTransmitRuleManagerProvider = mTransmitRuleManagerProvider;
    this.mDeviceCapabilityManagerProvider = mDeviceCapabilityManagerProvider;
    this.mAppFlowPerfLoggerProvider = mAppFlowPerfLoggerProvider;
  }

  /**
   * Static factory that only passes its arguments to the constructor in the same order.
   */
  public static MembersInjector<OdysseyBiometricUserRegistrationBottomSheet> create(
      Provider<AccessibilityManager2> mAccessibilityManagerProvider,
      Provider<GlassboxManager> mGlassboxManagerProvider, Provider<RulesManager> mRulesManagerProvider,
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider,
      Provider<LoginNavigationControllerImpl> mNavigationControllerProvider,
      Provider<FeatureFlags> mTransmitRuleManagerProvider,
      Provider<FingerprintAuthenticator> mDeviceCapabilityManagerProvider,
      Provider<AppFlowPerfLogger> mAppFlowPerfLoggerProvider) {
    return new OdysseyBiometricUserRegistrationBottomSheet_MembersInjector(mAccessibilityManagerProvider, mGlassboxManagerProvider, mRulesManagerProvider, mViewModelFactoryProvider, mNavigationControllerProvider, mTransmitRuleManagerProvider, mDeviceCapabilityManagerProvider, mAppFlowPerfLoggerProvider);
  }

  /**
   * Writes the field directly, so the instance must be in the same package, which this class is.
   */
  public static void injectMAppFlowPerfLogger(OdysseyBiometricUserRegistrationBottomSheet instance,
      AppFlowPerfLogger mAppFlowPerfLogger) {
    instance.mAppFlowPerfLogger = mAppFlowPerfLogger;
  }

  public static void injectMDeviceCapabilityManager(OdysseyBiometricUserRegistrationBottomSheet instance,
      FingerprintAuthenticator mDeviceCapabilityManager) {
    instance.mDeviceCapabilityManager = mDeviceCapabilityManager;
  }

  public static void injectMNavigationController(OdysseyBiometricUserRegistrationBottomSheet instance,
      LoginNavigationControllerImpl mNavigationController) {
    instance.mNavigationController = mNavigationController;
  }

  public static void injectMRulesManager(OdysseyBiometricUserRegistrationBottomSheet instance,
      RulesManager mRulesManager) {
    instance.mRulesManager = mRulesManager;
  }

  public static void injectMTransmitRuleManager(OdysseyBiometricUserRegistrationBottomSheet instance,
      FeatureFlags mTransmitRuleManager) {
    instance.mTransmitRuleManager = mTransmitRuleManager;
  }

  /**
   * Sets the factory that getViewModel uses, so this must happen before the view model is
   * requested.
   */
  public static void injectMViewModelFactory(OdysseyBiometricUserRegistrationBottomSheet instance,
      ViewModelProvider.Factory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }

  @Override
  public void injectMembers(OdysseyBiometricUserRegistrationBottomSheet instance) {
    // Base-class fields are set before the subclass fields, so the base fragment's dependencies
    // are in place first.
    BaseBottomSheetDialogFragmentMembersInjector.injectAccessibilityManager(instance, mAccessibilityManagerProvider.get());
    BaseBottomSheetDialogFragmentMembersInjector.injectGlassboxManager(instance, mGlassboxManagerProvider.get());
    // The rules provider's get() is called here and again for mRulesManager below, once for each
    // field.
    BaseBottomSheetDialogFragmentMembersInjector.injectRulesManager(instance, mRulesManagerProvider.get());
    // Each remaining provider is read once per injectMembers call and written to the matching
    // field.
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
    injectMNavigationController(instance, mNavigationControllerProvider.get());
    injectMTransmitRuleManager(instance, mTransmitRuleManagerProvider.get());
    injectMRulesManager(instance, mRulesManagerProvider.get());
    injectMDeviceCapabilityManager(instance, mDeviceCapabilityManagerProvider.get());
    injectMAppFlowPerfLogger(instance, mAppFlowPerfLoggerProvider.get());
  }
}
