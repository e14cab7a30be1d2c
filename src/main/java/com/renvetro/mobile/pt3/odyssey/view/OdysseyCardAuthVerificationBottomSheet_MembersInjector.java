/*
 * Fills the dependency fields of an OdysseyCardAuthVerificationBottomSheet from twenty
 * javax.inject providers. The constructor, or the static create factory, only stores those
 * providers. Nothing is resolved until injectMembers runs on a sheet instance. It first hands
 * three values to the base bottom-sheet injector's static setters, then calls this class's own
 * static setters, and each of those writes one field on the sheet. One provider, the
 * PreLoginFlashErrorHandler one, feeds two different fields.
 */
package com.renvetro.mobile.pt3.odyssey.view;

import accessibility.AccessibilityManager2;

import rules.RulesManager;

import Yn.b_2;

import androidx.lifecycle.ViewModelProvider;

import app.analytics2.AnalyticsTracker;
import app.api.ServiceApi;
import app.auth.fingerprint.FingerprintAuthenticator;
import app.common.model.ItemInfo;
import app.imageloader.FeatureFlags;
import app.login3.LoginNavigationControllerImpl;
import app.session3.LoginSessionService;

import auth.api.SessionState;

import com.renvetro.mobile.framework.security.certs.models.CertConfig;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBottomSheetDialogFragmentMembersInjector;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.renvetro.mobile.pt3.starter.common.utils.PreLoginFlashErrorHandler;
import com.renvetro.mobile.pt3.starter.common.utils.TextFieldValidationUtils;
import com.ralvirio.mobile.domain_common.common.utils.DateUtils;
import com.ralvirio.mobile.domain_common.common.utils.TextFieldMaskUtils;

import glassbox.GlassboxManager;

import events.EventBus;

import javax.inject.Provider;

/**
 * Holds one final provider per dependency, so a single injector can fill any number of sheets, and
 * every injectMembers call asks each provider for a value again.
 */
public final class OdysseyCardAuthVerificationBottomSheet_MembersInjector implements b_2<OdysseyCardAuthVerificationBottomSheet> {
  private final Provider<AccessibilityManager2> mAccessibilityManagerProvider;

  private final Provider<GlassboxManager> mGlassboxManagerProvider;

  private final Provider<RulesManager> mRulesManagerProvider;

  private final Provider<ViewModelProvider.Factory> mViewModelFactoryProvider;

  private final Provider<TextFieldMaskUtils> mTextFieldMaskUtilsProvider;

  private final Provider<TextFieldValidationUtils> mTextFieldValidationUtilsProvider;

  private final Provider<DateUtils> mDateUtilsProvider;

  /**
   * Read twice by injectMembers, once for mErrorHandler and once for mPreLoginFlashErrorHandler,
   * so two sheet fields depend on this one provider.
   */
  private final Provider<PreLoginFlashErrorHandler> mErrorHandlerAndMPreLoginFlashErrorHandlerProvider;

  private final Provider<EventBus> mRxEventBusProvider;

  private final Provider<LoginNavigationControllerImpl> mNavigationControllerProvider;

  /**
   * Supplies the FeatureFlags value that is stored in the sheet's mTransmitManager field.
   */
  private final Provider<FeatureFlags> mTransmitManagerProvider;

  private final Provider<ErrorHandler> mGeneralErrorHandlerProvider;

  /**
   * Supplies the ServiceApi value that is stored in the sheet's mE2EManager field.
   */
  private final Provider<ServiceApi> mE2EManagerProvider;

  /**
   * Supplies the FingerprintAuthenticator value that is stored in the sheet's
   * mDeviceCapabilityManager field.
   */
  private final Provider<FingerprintAuthenticator> mDeviceCapabilityManagerProvider;

  private final Provider<LoginSessionService> mLoginManagerProvider;

  /**
   * Supplies the SessionState value that is stored in the sheet's mLoginEligibilityManager field.
   */
  private final Provider<SessionState> mLoginEligibilityManagerProvider;

  /**
   * Supplies the ItemInfo value that is stored in the sheet's mProxyAPIManager field.
   */
  private final Provider<ItemInfo> mProxyAPIManagerProvider;

  private final Provider<IKeyValueStore> mKeyValueStoreProvider;

  private final Provider<CertConfig> certConfigProvider;

  /**
   * Supplies the AnalyticsTracker value that is stored in the sheet's mQuaviTroManager field.
   */
  private final Provider<AnalyticsTracker> mQuaviTroManagerProvider;

  /**
   * Stores the providers without calling get() on any of them, so building the injector creates no
   * dependency object. Each provider's generic type fixes which slot it may be passed in.
   */
  public OdysseyCardAuthVerificationBottomSheet_MembersInjector(
      Provider<AccessibilityManager2> mAccessibilityManagerProvider,
      Provider<GlassboxManager> mGlassboxManagerProvider,
      Provider<RulesManager> mRulesManagerProvider,
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider,
      Provider<TextFieldMaskUtils> mTextFieldMaskUtilsProvider,
      Provider<TextFieldValidationUtils> mTextFieldValidationUtilsProvider,
      Provider<DateUtils> mDateUtilsProvider,
      Provider<PreLoginFlashErrorHandler> mErrorHandlerAndMPreLoginFlashErrorHandlerProvider,
      Provider<EventBus> mRxEventBusProvider,
      Provider<LoginNavigationControllerImpl> mNavigationControllerProvider,
      Provider<FeatureFlags> mTransmitManagerProvider,
      Provider<ErrorHandler> mGeneralErrorHandlerProvider,
      Provider<ServiceApi> mE2EManagerProvider,
      Provider<FingerprintAuthenticator> mDeviceCapabilityManagerProvider,
      Provider<LoginSessionService> mLoginManagerProvider,
      Provider<SessionState> mLoginEligibilityManagerProvider,
      Provider<ItemInfo> mProxyAPIManagerProvider,
      Provider<IKeyValueStore> mKeyValueStoreProvider,
      Provider<CertConfig> certConfigProvider,
      Provider<AnalyticsTracker> mQuaviTroManagerProvider) {
    // Providers are kept exactly as given with no null check, so a null provider is only noticed
    // as a NullPointerException when injectMembers calls get() on it.
    this.mAccessibilityManagerProvider = mAccessibilityManagerProvider;
    this.mGlassboxManagerProvider = mGlassboxManagerProvider;
    this.mRulesManagerProvider = mRulesManagerProvider;
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
    this.mTextFieldMaskUtilsProvider = mTextFieldMaskUtilsProvider;
    this.mTextFieldValidationUtilsProvider = mTextFieldValidationUtilsProvider;
    this.mDateUtilsProvider = mDateUtilsProvider;
    this.mErrorHandlerAndMPreLoginFlashErrorHandlerProvider = mErrorHandlerAndMPreLoginFlashErrorHandlerProvider;
    this.mRxEventBusProvider = mRxEventBusProvider;
    this.mNavigationControllerProvider = mNavigationControllerProvider;
    this.mTransmitManagerProvider = mTransmitManagerProvider;
    this.mGeneralErrorHandlerProvider = mGeneralErrorHandlerProvider;
    this.mE2EManagerProvider = mE2EManagerProvider;
    this.mDeviceCapabilityManagerProvider = mDeviceCapabilityManagerProvider;
    this.mLoginManagerProvider = mLoginManagerProvider;
    this.mLoginEligibilityManagerProvider = mLoginEligibilityManagerProvider;
    this.mProxyAPIManagerProvider = mProxyAPIManagerProvider;
    this.mKeyValueStoreProvider = mKeyValueStoreProvider;
    this.certConfigProvider = certConfigProvider;
    this.mQuaviTroManagerProvider = mQuaviTroManagerProvider;
  }

  /**
   * Static factory that returns the injector typed as b_2. It forwards all twenty arguments to the
   * constructor in the same order, and each call builds a new injector.
   */
  public static b_2<OdysseyCardAuthVerificationBottomSheet> create(
      Provider<AccessibilityManager2> mAccessibilityManagerProvider,
      Provider<GlassboxManager> mGlassboxManagerProvider,
      Provider<RulesManager> mRulesManagerProvider,
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider,
      Provider<TextFieldMaskUtils> mTextFieldMaskUtilsProvider,
      Provider<TextFieldValidationUtils> mTextFieldValidationUtilsProvider,
      Provider<DateUtils> mDateUtilsProvider,
      Provider<PreLoginFlashErrorHandler> mErrorHandlerAndMPreLoginFlashErrorHandlerProvider,
      Provider<EventBus> mRxEventBusProvider,
      Provider<LoginNavigationControllerImpl> mNavigationControllerProvider,
      Provider<FeatureFlags> mTransmitManagerProvider,
      Provider<ErrorHandler> mGeneralErrorHandlerProvider,
      Provider<ServiceApi> mE2EManagerProvider,
      Provider<FingerprintAuthenticator> mDeviceCapabilityManagerProvider,
      Provider<LoginSessionService> mLoginManagerProvider,
      Provider<SessionState> mLoginEligibilityManagerProvider,
      Provider<ItemInfo> mProxyAPIManagerProvider,
      Provider<IKeyValueStore> mKeyValueStoreProvider,
      Provider<CertConfig> certConfigProvider,
      Provider<AnalyticsTracker> mQuaviTroManagerProvider) {
    return new OdysseyCardAuthVerificationBottomSheet_MembersInjector(mAccessibilityManagerProvider, mGlassboxManagerProvider, mRulesManagerProvider, mViewModelFactoryProvider, mTextFieldMaskUtilsProvider, mTextFieldValidationUtilsProvider, mDateUtilsProvider, mErrorHandlerAndMPreLoginFlashErrorHandlerProvider, mRxEventBusProvider, mNavigationControllerProvider, mTransmitManagerProvider, mGeneralErrorHandlerProvider, mE2EManagerProvider, mDeviceCapabilityManagerProvider, mLoginManagerProvider, mLoginEligibilityManagerProvider, mProxyAPIManagerProvider, mKeyValueStoreProvider, certConfigProvider, mQuaviTroManagerProvider);
  }

  /**
   * Resolves every provider at call time and writes each result into the given sheet. A second
   * call on the same sheet therefore overwrites every field with whatever the providers return at
   * that moment.
   */
  @Override
  public void injectMembers(OdysseyCardAuthVerificationBottomSheet baseBottomSheetDialogFragment) {
    // The three base-class fields are set first, through the base bottom-sheet injector's static
    // setters, before any field declared for this sheet is assigned.
    BaseBottomSheetDialogFragmentMembersInjector.injectAccessibilityManager(baseBottomSheetDialogFragment, mAccessibilityManagerProvider.get());
    BaseBottomSheetDialogFragmentMembersInjector.injectGlassboxManager(baseBottomSheetDialogFragment, mGlassboxManagerProvider.get());
    BaseBottomSheetDialogFragmentMembersInjector.injectRulesManager(baseBottomSheetDialogFragment, mRulesManagerProvider.get());
    // From here on, each line pairs one provider with this class's own static setter for the
    // matching field, in the order the providers are declared.
    injectMViewModelFactory(baseBottomSheetDialogFragment, mViewModelFactoryProvider.get());
    injectMTextFieldMaskUtils(baseBottomSheetDialogFragment, mTextFieldMaskUtilsProvider.get());
    injectMTextFieldValidationUtils(baseBottomSheetDialogFragment, mTextFieldValidationUtilsProvider.get());
    injectMDateUtils(baseBottomSheetDialogFragment, mDateUtilsProvider.get());
    // mErrorHandler and, further down, mPreLoginFlashErrorHandler each get their own get() call on
    // the same provider. They refer to one object only if that provider hands back the same
    // instance each time.
    injectMErrorHandler(baseBottomSheetDialogFragment, mErrorHandlerAndMPreLoginFlashErrorHandlerProvider.get());
    injectMRxEventBus(baseBottomSheetDialogFragment, mRxEventBusProvider.get());
    injectMNavigationController(baseBottomSheetDialogFragment, mNavigationControllerProvider.get());
    injectMTransmitManager(baseBottomSheetDialogFragment, mTransmitManagerProvider.get());
    injectMGeneralErrorHandler(baseBottomSheetDialogFragment, mGeneralErrorHandlerProvider.get());
    injectME2EManager(baseBottomSheetDialogFragment, mE2EManagerProvider.get());
    injectMDeviceCapabilityManager(baseBottomSheetDialogFragment, mDeviceCapabilityManagerProvider.get());
    injectMLoginManager(baseBottomSheetDialogFragment, mLoginManagerProvider.get());
    injectMPreLoginFlashErrorHandler(baseBottomSheetDialogFragment, mErrorHandlerAndMPreLoginFlashErrorHandlerProvider.get());
    injectMLoginEligibilityManager(baseBottomSheetDialogFragment, mLoginEligibilityManagerProvider.get());
    injectMProxyAPIManager(baseBottomSheetDialogFragment, mProxyAPIManagerProvider.get());
    injectMKeyValueStore(baseBottomSheetDialogFragment, mKeyValueStoreProvider.get());
    // certConfig is assigned like the others, only without the m prefix that every other sheet
    // field set here carries.
    injectCertConfig(baseBottomSheetDialogFragment, certConfigProvider.get());
    injectMQuaviTroManager(baseBottomSheetDialogFragment, mQuaviTroManagerProvider.get());
  }

  /**
   * Writes the field directly, with no null check and no copy. The sheet field has to stay visible
   * from this package for the assignment to compile, and the same holds for every setter below.
   */
  public static void injectMViewModelFactory(
      OdysseyCardAuthVerificationBottomSheet instance, ViewModelProvider.Factory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }

  public static void injectMTextFieldMaskUtils(
      OdysseyCardAuthVerificationBottomSheet instance, TextFieldMaskUtils mTextFieldMaskUtils) {
    instance.mTextFieldMaskUtils = mTextFieldMaskUtils;
  }

  public static void injectMTextFieldValidationUtils(
      OdysseyCardAuthVerificationBottomSheet instance,
      TextFieldValidationUtils mTextFieldValidationUtils) {
    instance.mTextFieldValidationUtils = mTextFieldValidationUtils;
  }

  public static void injectMDateUtils(OdysseyCardAuthVerificationBottomSheet instance,
      DateUtils mDateUtils) {
    instance.mDateUtils = mDateUtils;
  }

  /**
   * Takes a PreLoginFlashErrorHandler, not the ErrorHandler type used by
   * injectMGeneralErrorHandler, so the sheet's two error-handler fields hold different types.
   */
  public static void injectMErrorHandler(OdysseyCardAuthVerificationBottomSheet instance,
      PreLoginFlashErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMRxEventBus(OdysseyCardAuthVerificationBottomSheet instance,
      EventBus mRxEventBus) {
    instance.mRxEventBus = mRxEventBus;
  }

  public static void injectMNavigationController(OdysseyCardAuthVerificationBottomSheet instance,
      LoginNavigationControllerImpl mNavigationController) {
    instance.mNavigationController = mNavigationController;
  }

  public static void injectMTransmitManager(OdysseyCardAuthVerificationBottomSheet instance,
      FeatureFlags mTransmitManager) {
    instance.mTransmitManager = mTransmitManager;
  }

  public static void injectMGeneralErrorHandler(OdysseyCardAuthVerificationBottomSheet instance,
      ErrorHandler mGeneralErrorHandler) {
    instance.mGeneralErrorHandler = mGeneralErrorHandler;
  }

  public static void injectME2EManager(OdysseyCardAuthVerificationBottomSheet instance,
      ServiceApi mE2EManager) {
    instance.mE2EManager = mE2EManager;
  }

  public static void injectMDeviceCapabilityManager(
      OdysseyCardAuthVerificationBottomSheet instance,
      FingerprintAuthenticator mDeviceCapabilityManager) {
    instance.mDeviceCapabilityManager = mDeviceCapabilityManager;
  }

  public static void injectMLoginManager(OdysseyCardAuthVerificationBottomSheet instance,
      LoginSessionService mLoginManager) {
    instance.mLoginManager = mLoginManager;
  }

  /**
   * Takes the same type as injectMErrorHandler. injectMembers gives each of the two setters a
   * separate get() result from one shared provider.
   */
  public static void injectMPreLoginFlashErrorHandler(
      OdysseyCardAuthVerificationBottomSheet instance,
      PreLoginFlashErrorHandler mPreLoginFlashErrorHandler) {
    instance.mPreLoginFlashErrorHandler = mPreLoginFlashErrorHandler;
  }

  public static void injectMLoginEligibilityManager(
      OdysseyCardAuthVerificationBottomSheet instance, SessionState mLoginEligibilityManager) {
    instance.mLoginEligibilityManager = mLoginEligibilityManager;
  }

  /**
   * The ItemInfo passed in is stored under the name mProxyAPIManager. The field name does not
   * follow from the type, so the declared type is what tells what is held.
   */
  public static void injectMProxyAPIManager(OdysseyCardAuthVerificationBottomSheet instance,
      ItemInfo mProxyAPIManager) {
    instance.mProxyAPIManager = mProxyAPIManager;
  }

  public static void injectMKeyValueStore(OdysseyCardAuthVerificationBottomSheet instance,
      IKeyValueStore mKeyValueStore) {
    instance.mKeyValueStore = mKeyValueStore;
  }

  /**
   * Called last but one by injectMembers; it assigns the CertConfig value as supplied by its
   * provider.
   */
  public static void injectCertConfig(OdysseyCardAuthVerificationBottomSheet instance,
      CertConfig certConfig) {
    instance.certConfig = certConfig;
  }

  /**
   * Last setter called by injectMembers. Once it returns, all twenty-one fields named in that
   * method have been assigned: three through the base injector and eighteen through the setters
   * here.
   */
  public static void injectMQuaviTroManager(OdysseyCardAuthVerificationBottomSheet instance,
      AnalyticsTracker mQuaviTroManager) {
    instance.mQuaviTroManager = mQuaviTroManager;
  }
}
