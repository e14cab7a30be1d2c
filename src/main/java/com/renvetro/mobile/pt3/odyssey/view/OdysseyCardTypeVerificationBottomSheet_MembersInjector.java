/*
 * Fills the dependency fields of an OdysseyCardTypeVerificationBottomSheet from thirteen
 * providers. The constructor, or create, captures one provider per dependency. Later,
 * injectMembers pulls a value from each provider and writes it into the sheet: first the three
 * fields owned by the base bottom sheet class, through that class's injector, then the ten fields
 * declared on the sheet itself. Each static inject method sets a single field and can be called
 * alone. The injector keeps no state beyond its providers, so one instance can fill many sheets.
 */
package com.renvetro.mobile.pt3.odyssey.view;

import accessibility.AccessibilityManager2;

import rules.RulesManager;

import inject.MembersInjector;

import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBottomSheetDialogFragmentMembersInjector;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.renvetro.mobile.pt3.starter.common.utils.PreLoginFlashErrorHandler;
import com.ralvirio.mobile.domain_common.common.utils.TextFieldMaskUtils;

import app.api.ServiceApi;

import app.analytics2.AnalyticsTracker;

import app.login3.LoginNavigationControllerImpl;

import sqr.SqrManager;

import flash.FlashManager;

import glassbox.GlassboxManager;

import javax.inject.Provider;

public final class OdysseyCardTypeVerificationBottomSheet_MembersInjector implements MembersInjector<OdysseyCardTypeVerificationBottomSheet> {
  /**
   * Providers are stored unresolved, so values are only fetched when injectMembers runs; whether
   * get() hands back a shared or a new object depends on how each provider was bound. The
   * ServiceApi provider is kept under the name mE2EManagerProvider and feeds the field
   * mE2EManager.
   */
  private final Provider<ServiceApi> mE2EManagerProvider;

  private final Provider<ErrorHandler> mGeneralErrorHandlerProvider;

  private final Provider<ViewModelProvider.Factory> mViewModelFactoryProvider;

  private final Provider<IKeyValueStore> mKeyValueStoreProvider;

  private final Provider<LoginNavigationControllerImpl> mNavigationControllerProvider;

  private final Provider<SqrManager> mSqrManagerProvider;

  /**
   * Two error handler providers exist side by side: this PreLoginFlashErrorHandler one fills
   * mErrorHandler, while the ErrorHandler one fills mGeneralErrorHandler, so keep their names and
   * types paired when editing.
   */
  private final Provider<PreLoginFlashErrorHandler> mErrorHandlerProvider;

  private final Provider<RulesManager> mRulesManagerProvider;

  private final Provider<AnalyticsTracker> mQuaviTroManagerProvider;

  private final Provider<GlassboxManager> mGlassboxManagerProvider;

  private final Provider<AccessibilityManager2> mAccessibilityManagerProvider;

  private final Provider<TextFieldMaskUtils> mTextFieldMaskUtilsProvider;

  private final Provider<FlashManager> mFlashManagerProvider;

  /**
   * Parameters arrive in the order injectMembers uses them, not the order the fields are declared
   * in. No null check is made here, so a null provider only surfaces as a NullPointerException
   * when injectMembers calls its get().
   */
  public OdysseyCardTypeVerificationBottomSheet_MembersInjector(
      Provider<AccessibilityManager2> mAccessibilityManagerProvider,
      Provider<GlassboxManager> mGlassboxManagerProvider,
      Provider<RulesManager> mRulesManagerProvider,
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider,
      Provider<TextFieldMaskUtils> mTextFieldMaskUtilsProvider,
      Provider<PreLoginFlashErrorHandler> mErrorHandlerProvider,
      Provider<AnalyticsTracker> mQuaviTroManagerProvider,
      Provider<LoginNavigationControllerImpl> mNavigationControllerProvider,
      Provider<ErrorHandler> mGeneralErrorHandlerProvider,
      Provider<ServiceApi> mE2EManagerProvider,
      Provider<FlashManager> mFlashManagerProvider,
      Provider<SqrManager> mSqrManagerProvider,
      Provider<IKeyValueStore> mKeyValueStoreProvider) {
    this.mAccessibilityManagerProvider = mAccessibilityManagerProvider;
    this.mGlassboxManagerProvider = mGlassboxManagerProvider;
    this.mRulesManagerProvider = mRulesManagerProvider;
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
    this.mTextFieldMaskUtilsProvider = mTextFieldMaskUtilsProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mQuaviTroManagerProvider = mQuaviTroManagerProvider;
    this.mNavigationControllerProvider = mNavigationControllerProvider;
    this.mGeneralErrorHandlerProvider = mGeneralErrorHandlerProvider;
    this.mE2EManagerProvider = mE2EManagerProvider;
    this.mFlashManagerProvider = mFlashManagerProvider;
    this.mSqrManagerProvider = mSqrManagerProvider;
    this.mKeyValueStoreProvider = mKeyValueStoreProvider;
  }

  /**
   * Forwards every argument, position for position, to the constructor and returns the result
   * typed as the MembersInjector interface. A new dependency needs a parameter here, a parameter
   * in the constructor, a field and a line in injectMembers.
   */
  public static MembersInjector<OdysseyCardTypeVerificationBottomSheet> create(
      Provider<AccessibilityManager2> mAccessibilityManagerProvider,
      Provider<GlassboxManager> mGlassboxManagerProvider,
      Provider<RulesManager> mRulesManagerProvider,
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider,
      Provider<TextFieldMaskUtils> mTextFieldMaskUtilsProvider,
      Provider<PreLoginFlashErrorHandler> mErrorHandlerProvider,
      Provider<AnalyticsTracker> mQuaviTroManagerProvider,
      Provider<LoginNavigationControllerImpl> mNavigationControllerProvider,
      Provider<ErrorHandler> mGeneralErrorHandlerProvider, Provider<ServiceApi> mE2EManagerProvider,
      Provider<FlashManager> mFlashManagerProvider, Provider<SqrManager> mSqrManagerProvider,
      Provider<IKeyValueStore> mKeyValueStoreProvider) {
    return new OdysseyCardTypeVerificationBottomSheet_MembersInjector(mAccessibilityManagerProvider, mGlassboxManagerProvider, mRulesManagerProvider, mViewModelFactoryProvider, mTextFieldMaskUtilsProvider, mErrorHandlerProvider, mQuaviTroManagerProvider, mNavigationControllerProvider, mGeneralErrorHandlerProvider, mE2EManagerProvider, mFlashManagerProvider, mSqrManagerProvider, mKeyValueStoreProvider);
  }

  /**
   * Each static injector writes straight into a field of the sheet, which relies on that field
   * being reachable from this package. It does no null check and overwrites any earlier value, so
   * calling it after injectMembers replaces what was injected.
   */
  public static void injectME2EManager(OdysseyCardTypeVerificationBottomSheet instance,
      ServiceApi mE2EManager) {
    instance.mE2EManager = mE2EManager;
  }

  public static void injectMErrorHandler(OdysseyCardTypeVerificationBottomSheet instance,
      PreLoginFlashErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMFlashManager(OdysseyCardTypeVerificationBottomSheet instance,
      FlashManager mFlashManager) {
    instance.mFlashManager = mFlashManager;
  }

  public static void injectMGeneralErrorHandler(OdysseyCardTypeVerificationBottomSheet instance,
      ErrorHandler mGeneralErrorHandler) {
    instance.mGeneralErrorHandler = mGeneralErrorHandler;
  }

  public static void injectMKeyValueStore(OdysseyCardTypeVerificationBottomSheet instance,
      IKeyValueStore mKeyValueStore) {
    instance.mKeyValueStore = mKeyValueStore;
  }

  public static void injectMNavigationController(OdysseyCardTypeVerificationBottomSheet instance,
      LoginNavigationControllerImpl mNavigationController) {
    instance.mNavigationController = mNavigationController;
  }

  public static void injectMQuaviTroManager(OdysseyCardTypeVerificationBottomSheet instance,
      AnalyticsTracker mQuaviTroManager) {
    instance.mQuaviTroManager = mQuaviTroManager;
  }

  public static void injectMSqrManager(OdysseyCardTypeVerificationBottomSheet instance,
      SqrManager mSqrManager) {
    instance.mSqrManager = mSqrManager;
  }

  public static void injectMTextFieldMaskUtils(OdysseyCardTypeVerificationBottomSheet instance,
      TextFieldMaskUtils mTextFieldMaskUtils) {
    instance.mTextFieldMaskUtils = mTextFieldMaskUtils;
  }

  public static void injectMViewModelFactory(OdysseyCardTypeVerificationBottomSheet instance,
      ViewModelProvider.Factory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }

  /**
   * The base class fields are set before the sheet's own fields. Each provider's get() is called
   * exactly once per call, and calling this twice on the same sheet replaces every field with
   * fresh results.
   */
  @Override
  public void injectMembers(OdysseyCardTypeVerificationBottomSheet instance) {
    BaseBottomSheetDialogFragmentMembersInjector.injectAccessibilityManager(instance, mAccessibilityManagerProvider.get());
    BaseBottomSheetDialogFragmentMembersInjector.injectGlassboxManager(instance, mGlassboxManagerProvider.get());
    BaseBottomSheetDialogFragmentMembersInjector.injectRulesManager(instance, mRulesManagerProvider.get());
    // From here on, the ten fields declared on the sheet are set through this class's own static
    // injectors, one provider each.
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
    injectMTextFieldMaskUtils(instance, mTextFieldMaskUtilsProvider.get());
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMQuaviTroManager(instance, mQuaviTroManagerProvider.get());
    injectMNavigationController(instance, mNavigationControllerProvider.get());
    injectMGeneralErrorHandler(instance, mGeneralErrorHandlerProvider.get());
    injectME2EManager(instance, mE2EManagerProvider.get());
    injectMFlashManager(instance, mFlashManagerProvider.get());
    injectMSqrManager(instance, mSqrManagerProvider.get());
    // The key-value store is written last. If any earlier get() throws, injectMembers stops at
    // that point and the remaining fields, this one included, stay unset.
    injectMKeyValueStore(instance, mKeyValueStoreProvider.get());
  }
}
