/*
 * Fills the injectable fields of an OdysseyPreLoginCreateUserBottomSheet from sixteen Providers
 * that the constructor or create stores. injectMembers asks each Provider for a value and hands it
 * to a static setter. The setters are called layer by layer: first the two base bottom-sheet
 * injectors, then the OdysseyPreLoginFlashBottomSheetCreateUser injector, and last the four
 * setters declared here. Passing the same instance to every layer's setters only compiles because
 * this sheet is assignable to each of those parent types.
 */
package com.renvetro.mobile.pt3.odyssey.view;

import accessibility.AccessibilityManager2;

import rules.RulesManager;

import dagger.MembersInjector;

import androidx.lifecycle.ViewModelProvider;

import app.analytics2.AnalyticsTracker;
import app.auth.api.AuthSessionState;
import app.auth.api.MasAuthManager;
import glassbox.GlassboxManager;
import app.identity.IdentityServiceApi;
import app.login3.LoginNavigationControllerImpl;
import app.bridge.StorageSession;
import sqr.SqrManager;
import app.imageloader.FeatureFlags;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBottomSheetDialogFragmentMembersInjector;
import com.renvetro.mobile.pt3.starter.common.ui.base.FlashBaseBottomSheetDialogFragmentMembersInjector;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.renvetro.mobile.pt3.starter.common.utils.PreLoginFlashErrorHandler;
import com.google.gson.Gson;

import javax.inject.Provider;

/**
 * The injector keeps no per-instance state, so one injector can fill many sheets, one call to
 * injectMembers per sheet.
 */
public final class OdysseyPreLoginCreateUserBottomSheet_MembersInjector implements MembersInjector<OdysseyPreLoginCreateUserBottomSheet> {
  /**
   * Each field holds a Provider rather than a value, so constructing the injector fetches nothing;
   * all lookups happen inside injectMembers.
   */
  private final Provider<AccessibilityManager2> mAccessibilityManagerProvider;

  private final Provider<GlassboxManager> mGlassboxManagerProvider;

  private final Provider<RulesManager> mRulesManagerProvider;

  private final Provider<PreLoginFlashErrorHandler> mErrorHandlerProvider;

  private final Provider<StorageSession> mSessionManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<ViewModelProvider.Factory> mViewModelFactoryProvider;

  private final Provider<LoginNavigationControllerImpl> mNavigationControllerProvider;

  private final Provider<AnalyticsTracker> mQuaviTroManagerProvider;

  private final Provider<IKeyValueStore> mIKeyValueStoreProvider;

  private final Provider<FeatureFlags> mTransmitManagerProvider;

  /**
   * This is a plain ErrorHandler, separate from the PreLoginFlashErrorHandler above. It reaches
   * only the parent sheet's mGeneralErrorHandler field.
   */
  private final Provider<ErrorHandler> mGeneralErrorHandlerProvider;

  private final Provider<IdentityServiceApi> mIdentityServiceProvider;

  private final Provider<SqrManager> mSqrManagerProvider;

  private final Provider<MasAuthManager> mMasManagerProvider;

  private final Provider<AuthSessionState> mAppManagerProvider;

  /**
   * Stores each provider exactly as given, with no null checks. A null provider only shows up
   * later as a NullPointerException when injectMembers calls get() on it.
   */
  public OdysseyPreLoginCreateUserBottomSheet_MembersInjector(Provider<AccessibilityManager2> mAccessibilityManagerProvider,
      Provider<GlassboxManager> mGlassboxManagerProvider, Provider<RulesManager> mRulesManagerProvider,
      Provider<PreLoginFlashErrorHandler> mErrorHandlerProvider,
      Provider<StorageSession> mSessionManagerProvider, Provider<Gson> mGsonProvider,
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider,
      Provider<LoginNavigationControllerImpl> mNavigationControllerProvider,
      Provider<AnalyticsTracker> mQuaviTroManagerProvider,
      Provider<IKeyValueStore> mIKeyValueStoreProvider,
      Provider<FeatureFlags> mTransmitManagerProvider,
      Provider<ErrorHandler> mGeneralErrorHandlerProvider,
      Provider<IdentityServiceApi> mIdentityServiceProvider, Provider<SqrManager> mSqrManagerProvider,
      Provider<MasAuthManager> mMasManagerProvider, Provider<AuthSessionState> mAppManagerProvider) {
    this.mAccessibilityManagerProvider = mAccessibilityManagerProvider;
    this.mGlassboxManagerProvider = mGlassboxManagerProvider;
    this.mRulesManagerProvider = mRulesManagerProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mSessionManagerProvider = mSessionManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
    this.mNavigationControllerProvider = mNavigationControllerProvider;
    this.mQuaviTroManagerProvider = mQuaviTroManagerProvider;
    this.mIKeyValueStoreProvider = mIKeyValueStoreProvider;
    this.mTransmitManagerProvider = mTransmitManagerProvider;
    this.mGeneralErrorHandlerProvider = mGeneralErrorHandlerProvider;
    this.mIdentityServiceProvider = mIdentityServiceProvider;
    this.mSqrManagerProvider = mSqrManagerProvider;
    this.mMasManagerProvider = mMasManagerProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  /**
   * This static factory takes the same sixteen providers in the same order as the constructor. It
   * returns the MembersInjector interface, so callers never depend on the concrete class.
   */
  public static MembersInjector<OdysseyPreLoginCreateUserBottomSheet> create(
      Provider<AccessibilityManager2> mAccessibilityManagerProvider,
      Provider<GlassboxManager> mGlassboxManagerProvider, Provider<RulesManager> mRulesManagerProvider,
      Provider<PreLoginFlashErrorHandler> mErrorHandlerProvider,
      Provider<StorageSession> mSessionManagerProvider, Provider<Gson> mGsonProvider,
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider,
      Provider<LoginNavigationControllerImpl> mNavigationControllerProvider,
      Provider<AnalyticsTracker> mQuaviTroManagerProvider,
      Provider<IKeyValueStore> mIKeyValueStoreProvider,
      Provider<FeatureFlags> mTransmitManagerProvider,
      Provider<ErrorHandler> mGeneralErrorHandlerProvider,
      Provider<IdentityServiceApi> mIdentityServiceProvider, Provider<SqrManager> mSqrManagerProvider,
      Provider<MasAuthManager> mMasManagerProvider, Provider<AuthSessionState> mAppManagerProvider) {
    return new OdysseyPreLoginCreateUserBottomSheet_MembersInjector(mAccessibilityManagerProvider, mGlassboxManagerProvider, mRulesManagerProvider, mErrorHandlerProvider, mSessionManagerProvider, mGsonProvider, mViewModelFactoryProvider, mNavigationControllerProvider, mQuaviTroManagerProvider, mIKeyValueStoreProvider, mTransmitManagerProvider, mGeneralErrorHandlerProvider, mIdentityServiceProvider, mSqrManagerProvider, mMasManagerProvider, mAppManagerProvider);
  }

  /**
   * These static setters write straight to fields of the instance, so those fields must be visible
   * from this package. Being static, other injectors can also reuse them without holding a
   * provider.
   */
  public static void injectMErrorHandler(OdysseyPreLoginCreateUserBottomSheet instance,
      PreLoginFlashErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMIdentityService(OdysseyPreLoginCreateUserBottomSheet instance,
      IdentityServiceApi mIdentityService) {
    instance.mIdentityService = mIdentityService;
  }

  public static void injectMTransmitManager(OdysseyPreLoginCreateUserBottomSheet instance,
      FeatureFlags mTransmitManager) {
    instance.mTransmitManager = mTransmitManager;
  }

  public static void injectMViewModelFactory(OdysseyPreLoginCreateUserBottomSheet instance,
      ViewModelProvider.Factory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }

  /**
   * The order runs from the most basic layer up, so when two layers set related fields, the
   * subclass writes land last.
   */
  @Override
  public void injectMembers(OdysseyPreLoginCreateUserBottomSheet instance) {
    BaseBottomSheetDialogFragmentMembersInjector.injectAccessibilityManager(instance, mAccessibilityManagerProvider.get());
    BaseBottomSheetDialogFragmentMembersInjector.injectGlassboxManager(instance, mGlassboxManagerProvider.get());
    BaseBottomSheetDialogFragmentMembersInjector.injectRulesManager(instance, mRulesManagerProvider.get());
    FlashBaseBottomSheetDialogFragmentMembersInjector.injectErrorHandler(instance, mErrorHandlerProvider.get());
    FlashBaseBottomSheetDialogFragmentMembersInjector.injectRulesManager(instance, mRulesManagerProvider.get());
    FlashBaseBottomSheetDialogFragmentMembersInjector.injectSessionManager(instance, mSessionManagerProvider.get());
    FlashBaseBottomSheetDialogFragmentMembersInjector.injectGson(instance, mGsonProvider.get());
    // The parent class's setters are reused here with this sheet as the target, so its inherited
    // fields are filled the same way as for a plain OdysseyPreLoginFlashBottomSheetCreateUser.
    OdysseyPreLoginFlashBottomSheetCreateUser_MembersInjector.injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
    OdysseyPreLoginFlashBottomSheetCreateUser_MembersInjector.injectMNavigationController(instance, mNavigationControllerProvider.get());
    OdysseyPreLoginFlashBottomSheetCreateUser_MembersInjector.injectMRulesManager(instance, mRulesManagerProvider.get());
    OdysseyPreLoginFlashBottomSheetCreateUser_MembersInjector.injectMQuaviTroManager(instance, mQuaviTroManagerProvider.get());
    OdysseyPreLoginFlashBottomSheetCreateUser_MembersInjector.injectMIKeyValueStore(instance, mIKeyValueStoreProvider.get());
    OdysseyPreLoginFlashBottomSheetCreateUser_MembersInjector.injectMTransmitManager(instance, mTransmitManagerProvider.get());
    OdysseyPreLoginFlashBottomSheetCreateUser_MembersInjector.injectMGeneralErrorHandler(instance, mGeneralErrorHandlerProvider.get());
    OdysseyPreLoginFlashBottomSheetCreateUser_MembersInjector.injectMIdentityService(instance, mIdentityServiceProvider.get());
    OdysseyPreLoginFlashBottomSheetCreateUser_MembersInjector.injectMSqrManager(instance, mSqrManagerProvider.get());
    OdysseyPreLoginFlashBottomSheetCreateUser_MembersInjector.injectMMasManager(instance, mMasManagerProvider.get());
    OdysseyPreLoginFlashBottomSheetCreateUser_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    OdysseyPreLoginCreateUserBottomSheet_MembersInjector.injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
    OdysseyPreLoginCreateUserBottomSheet_MembersInjector.injectMTransmitManager(instance, mTransmitManagerProvider.get());
    OdysseyPreLoginCreateUserBottomSheet_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    OdysseyPreLoginCreateUserBottomSheet_MembersInjector.injectMIdentityService(instance, mIdentityServiceProvider.get());
  }
}
