/*
 * Fills the dependency fields of an existing OdysseyPreLoginFlashBottomSheetNric from eighteen
 * Provider objects. Building the injector, directly or through create, only stores those
 * providers. Nothing is resolved until injectMembers runs: it calls get() on each provider and
 * passes each result to a base-class injector or to one of this class's static setters. Setters
 * run from base class to subclass: BaseBottomSheetDialogFragment fields first, then
 * FlashBaseBottomSheetDialogFragment fields, then the sheet's own. Two providers feed two fields
 * each, and each of those feeds does its own get().
 */
package com.renvetro.mobile.pt3.odyssey.view;

import accessibility.AccessibilityManager2;

import glassbox.GlassboxManager;

import rules.RulesManager;

import dagger.MembersInjector;

import androidx.lifecycle.ViewModelProvider;

import app.bridge.StorageSession;

import app.analytics2.AnalyticsTracker;

import app.auth.fingerprint.FingerprintAuthenticator;

import app.imageloader.BnplFeatureChecker;

import app.face.verification.VerificationFlow;

import app.rallenor.OblavoCallback;

import app.identity.IdentityServiceApi;

import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBottomSheetDialogFragmentMembersInjector;
import com.renvetro.mobile.pt3.starter.common.ui.base.FlashBaseBottomSheetDialogFragmentMembersInjector;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.renvetro.mobile.pt3.starter.common.utils.PreLoginFlashErrorHandler;
import com.renvetro.mobile.pt3.starter.common.utils.TextFieldValidationUtils;
import com.ralvirio.mobile.domain_common.common.utils.DateUtils;
import com.ralvirio.mobile.domain_common.common.utils.TextFieldMaskUtils;
import com.google.gson.Gson;

import app.login3.LoginNavigationControllerImpl;

import javax.inject.Provider;

/**
 * As a MembersInjector it writes fields on an object that already exists rather than building one,
 * so the sheet must be created first and then passed to injectMembers.
 */
public final class OdysseyPreLoginFlashBottomSheetNric_MembersInjector implements MembersInjector<OdysseyPreLoginFlashBottomSheetNric> {
  private final Provider<AccessibilityManager2> mAccessibilityManagerProvider;

  private final Provider<GlassboxManager> mGlassboxManagerProvider;

  /**
   * Read twice per injection: once for the BaseBottomSheetDialogFragment rules manager and once
   * for the FlashBaseBottomSheetDialogFragment one. Since get() runs for each, the two fields hold
   * one shared object only if this provider returns the same instance on repeated calls.
   */
  private final Provider<RulesManager> mRulesManagerProvider;

  /**
   * Backs two fields, the FlashBaseBottomSheetDialogFragment error handler and this sheet's
   * mPreLoginFlashErrorHandler, and each receives the result of its own get() call.
   */
  private final Provider<PreLoginFlashErrorHandler> mErrorHandlerAndMPreLoginFlashErrorHandlerProvider;

  private final Provider<StorageSession> mSessionManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<ViewModelProvider.Factory> mViewModelFactoryProvider;

  private final Provider<TextFieldMaskUtils> mTextFieldMaskUtilsProvider;

  private final Provider<DateUtils> mDateUtilsProvider;

  private final Provider<LoginNavigationControllerImpl> mNavigationControllerProvider;

  private final Provider<TextFieldValidationUtils> mTextFieldValidationUtilsProvider;

  /**
   * Kept apart from the PreLoginFlashErrorHandler provider; it supplies mGeneralErrorHandler with
   * an ErrorHandler, so the sheet ends up holding two error handlers of different types.
   */
  private final Provider<ErrorHandler> mGeneralErrorHandlerProvider;

  private final Provider<AnalyticsTracker> mQuaviTroManagerProvider;

  private final Provider<FingerprintAuthenticator> mDeviceCapabilityManagerProvider;

  private final Provider<BnplFeatureChecker> mBnplManagerProvider;

  private final Provider<VerificationFlow> mCommonIproovServiceProvider;

  private final Provider<OblavoCallback> mORIdentityServiceProvider;

  private final Provider<IdentityServiceApi> mIdentityServiceProvider;

  /**
   * Stores each provider exactly as given, with no null check. A null provider only shows up as a
   * NullPointerException once injectMembers calls get() on it.
   */
  public OdysseyPreLoginFlashBottomSheetNric_MembersInjector(
      Provider<AccessibilityManager2> mAccessibilityManagerProvider,
      Provider<GlassboxManager> mGlassboxManagerProvider, Provider<RulesManager> mRulesManagerProvider,
      Provider<PreLoginFlashErrorHandler> mErrorHandlerAndMPreLoginFlashErrorHandlerProvider,
      Provider<StorageSession> mSessionManagerProvider, Provider<Gson> mGsonProvider,
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider,
      Provider<TextFieldMaskUtils> mTextFieldMaskUtilsProvider, Provider<DateUtils> mDateUtilsProvider,
      Provider<LoginNavigationControllerImpl> mNavigationControllerProvider,
      Provider<TextFieldValidationUtils> mTextFieldValidationUtilsProvider,
      Provider<ErrorHandler> mGeneralErrorHandlerProvider,
      Provider<AnalyticsTracker> mQuaviTroManagerProvider,
      Provider<FingerprintAuthenticator> mDeviceCapabilityManagerProvider,
      Provider<BnplFeatureChecker> mBnplManagerProvider,
      Provider<VerificationFlow> mCommonIproovServiceProvider,
      Provider<OblavoCallback> mORIdentityServiceProvider,
      Provider<IdentityServiceApi> mIdentityServiceProvider) {
    // Only assignments happen here and no provider is called, so creating the injector creates
    // none of the dependencies.
    this.mAccessibilityManagerProvider = mAccessibilityManagerProvider;
    this.mGlassboxManagerProvider = mGlassboxManagerProvider;
    this.mRulesManagerProvider = mRulesManagerProvider;
    this.mErrorHandlerAndMPreLoginFlashErrorHandlerProvider = mErrorHandlerAndMPreLoginFlashErrorHandlerProvider;
    this.mSessionManagerProvider = mSessionManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
    this.mTextFieldMaskUtilsProvider = mTextFieldMaskUtilsProvider;
    this.mDateUtilsProvider = mDateUtilsProvider;
    this.mNavigationControllerProvider = mNavigationControllerProvider;
    this.mTextFieldValidationUtilsProvider = mTextFieldValidationUtilsProvider;
    this.mGeneralErrorHandlerProvider = mGeneralErrorHandlerProvider;
    this.mQuaviTroManagerProvider = mQuaviTroManagerProvider;
    this.mDeviceCapabilityManagerProvider = mDeviceCapabilityManagerProvider;
    this.mBnplManagerProvider = mBnplManagerProvider;
    this.mCommonIproovServiceProvider = mCommonIproovServiceProvider;
    this.mORIdentityServiceProvider = mORIdentityServiceProvider;
    this.mIdentityServiceProvider = mIdentityServiceProvider;
  }

  /**
   * Static factory that passes its arguments to the constructor in the same order and returns the
   * result typed as the MembersInjector interface.
   */
  public static MembersInjector<OdysseyPreLoginFlashBottomSheetNric> create(
      Provider<AccessibilityManager2> mAccessibilityManagerProvider,
      Provider<GlassboxManager> mGlassboxManagerProvider, Provider<RulesManager> mRulesManagerProvider,
      Provider<PreLoginFlashErrorHandler> mErrorHandlerAndMPreLoginFlashErrorHandlerProvider,
      Provider<StorageSession> mSessionManagerProvider, Provider<Gson> mGsonProvider,
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider,
      Provider<TextFieldMaskUtils> mTextFieldMaskUtilsProvider, Provider<DateUtils> mDateUtilsProvider,
      Provider<LoginNavigationControllerImpl> mNavigationControllerProvider,
      Provider<TextFieldValidationUtils> mTextFieldValidationUtilsProvider,
      Provider<ErrorHandler> mGeneralErrorHandlerProvider,
      Provider<AnalyticsTracker> mQuaviTroManagerProvider,
      Provider<FingerprintAuthenticator> mDeviceCapabilityManagerProvider,
      Provider<BnplFeatureChecker> mBnplManagerProvider,
      Provider<VerificationFlow> mCommonIproovServiceProvider,
      Provider<OblavoCallback> mORIdentityServiceProvider,
      Provider<IdentityServiceApi> mIdentityServiceProvider) {
    return new OdysseyPreLoginFlashBottomSheetNric_MembersInjector(mAccessibilityManagerProvider, mGlassboxManagerProvider, mRulesManagerProvider, mErrorHandlerAndMPreLoginFlashErrorHandlerProvider, mSessionManagerProvider, mGsonProvider, mViewModelFactoryProvider, mTextFieldMaskUtilsProvider, mDateUtilsProvider, mNavigationControllerProvider, mTextFieldValidationUtilsProvider, mGeneralErrorHandlerProvider, mQuaviTroManagerProvider, mDeviceCapabilityManagerProvider, mBnplManagerProvider, mCommonIproovServiceProvider, mORIdentityServiceProvider, mIdentityServiceProvider);
  }

  @Override
  public void injectMembers(OdysseyPreLoginFlashBottomSheetNric instance) {
    // The first three setters fill the fields handled by BaseBottomSheetDialogFragment's injector,
    // before any FlashBase or sheet-level field is written.
    BaseBottomSheetDialogFragmentMembersInjector.injectAccessibilityManager(instance, mAccessibilityManagerProvider.get());
    BaseBottomSheetDialogFragmentMembersInjector.injectGlassboxManager(instance, mGlassboxManagerProvider.get());
    BaseBottomSheetDialogFragmentMembersInjector.injectRulesManager(instance, mRulesManagerProvider.get());
    FlashBaseBottomSheetDialogFragmentMembersInjector.injectErrorHandler(instance, mErrorHandlerAndMPreLoginFlashErrorHandlerProvider.get());
    // Second read of mRulesManagerProvider, this time for the FlashBaseBottomSheetDialogFragment
    // rules manager rather than the one set two lines above.
    FlashBaseBottomSheetDialogFragmentMembersInjector.injectRulesManager(instance, mRulesManagerProvider.get());
    FlashBaseBottomSheetDialogFragmentMembersInjector.injectSessionManager(instance, mSessionManagerProvider.get());
    FlashBaseBottomSheetDialogFragmentMembersInjector.injectGson(instance, mGsonProvider.get());
    // From here on the setters write this sheet's own fields, which the static methods below
    // assign directly from this package, so those fields cannot be private.
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
    injectMTextFieldMaskUtils(instance, mTextFieldMaskUtilsProvider.get());
    injectMDateUtils(instance, mDateUtilsProvider.get());
    injectMNavigationController(instance, mNavigationControllerProvider.get());
    injectMTextFieldValidationUtils(instance, mTextFieldValidationUtilsProvider.get());
    // Second read of the error-handler provider; this value goes to mPreLoginFlashErrorHandler,
    // separate from the FlashBase error handler set earlier.
    injectMPreLoginFlashErrorHandler(instance, mErrorHandlerAndMPreLoginFlashErrorHandlerProvider.get());
    injectMGeneralErrorHandler(instance, mGeneralErrorHandlerProvider.get());
    injectMQuaviTroManager(instance, mQuaviTroManagerProvider.get());
    injectMDeviceCapabilityManager(instance, mDeviceCapabilityManagerProvider.get());
    injectMBnplManager(instance, mBnplManagerProvider.get());
    injectMCommonIproovService(instance, mCommonIproovServiceProvider.get());
    injectMORIdentityService(instance, mORIdentityServiceProvider.get());
    // After this last setter, 20 get() calls have run: one for each of the 18 providers, plus one
    // extra for the rules manager and one for the pre-login error handler.
    injectMIdentityService(instance, mIdentityServiceProvider.get());
  }

  /**
   * Each static setter below is a plain field assignment with no null check, and can be called
   * alone to set or replace a single dependency without running the full injectMembers sequence.
   */
  public static void injectMViewModelFactory(OdysseyPreLoginFlashBottomSheetNric instance,
      ViewModelProvider.Factory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }

  public static void injectMTextFieldMaskUtils(OdysseyPreLoginFlashBottomSheetNric instance,
      TextFieldMaskUtils mTextFieldMaskUtils) {
    instance.mTextFieldMaskUtils = mTextFieldMaskUtils;
  }

  public static void injectMDateUtils(OdysseyPreLoginFlashBottomSheetNric instance,
      DateUtils mDateUtils) {
    instance.mDateUtils = mDateUtils;
  }

  public static void injectMNavigationController(OdysseyPreLoginFlashBottomSheetNric instance,
      LoginNavigationControllerImpl mNavigationController) {
    instance.mNavigationController = mNavigationController;
  }

  public static void injectMTextFieldValidationUtils(OdysseyPreLoginFlashBottomSheetNric instance,
      TextFieldValidationUtils mTextFieldValidationUtils) {
    instance.mTextFieldValidationUtils = mTextFieldValidationUtils;
  }

  /**
   * Takes its value from the same provider as the FlashBase error handler, but through a separate
   * get() call.
   */
  public static void injectMPreLoginFlashErrorHandler(OdysseyPreLoginFlashBottomSheetNric instance,
      PreLoginFlashErrorHandler mPreLoginFlashErrorHandler) {
    instance.mPreLoginFlashErrorHandler = mPreLoginFlashErrorHandler;
  }

  public static void injectMGeneralErrorHandler(OdysseyPreLoginFlashBottomSheetNric instance,
      ErrorHandler mGeneralErrorHandler) {
    instance.mGeneralErrorHandler = mGeneralErrorHandler;
  }

  public static void injectMQuaviTroManager(OdysseyPreLoginFlashBottomSheetNric instance,
      AnalyticsTracker mQuaviTroManager) {
    instance.mQuaviTroManager = mQuaviTroManager;
  }

  public static void injectMDeviceCapabilityManager(OdysseyPreLoginFlashBottomSheetNric instance,
      FingerprintAuthenticator mDeviceCapabilityManager) {
    instance.mDeviceCapabilityManager = mDeviceCapabilityManager;
  }

  public static void injectMBnplManager(OdysseyPreLoginFlashBottomSheetNric instance,
      BnplFeatureChecker mBnplManager) {
    instance.mBnplManager = mBnplManager;
  }

  public static void injectMCommonIproovService(OdysseyPreLoginFlashBottomSheetNric instance,
      VerificationFlow mCommonIproovService) {
    instance.mCommonIproovService = mCommonIproovService;
  }

  public static void injectMORIdentityService(OdysseyPreLoginFlashBottomSheetNric instance,
      OblavoCallback mORIdentityService) {
    instance.mORIdentityService = mORIdentityService;
  }

  public static void injectMIdentityService(OdysseyPreLoginFlashBottomSheetNric instance,
      IdentityServiceApi mIdentityService) {
    instance.mIdentityService = mIdentityService;
  }
}
