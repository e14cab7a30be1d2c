/*
 * Fills the injectable fields of an OdysseyPreLoginFlashBottomSheetCreateUser from sixteen stored
 * Providers. injectMembers first calls the setters of the two base bottom-sheet injectors for the
 * inherited fields, then the eleven static setters declared here, pulling one value per setter
 * call. The same static setters are also called by the OdysseyPreLoginCreateUserBottomSheet
 * injector, so this class holds the field-writing logic for both sheets. Values come from
 * Provider.get() at injection time, so what each field receives depends on how each provider is
 * bound.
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
 * The injector holds only final provider references and no per-sheet state, so it can be applied
 * to any number of sheet instances.
 */
public final class OdysseyPreLoginFlashBottomSheetCreateUser_MembersInjector implements MembersInjector<OdysseyPreLoginFlashBottomSheetCreateUser> {
  /**
   * All sixteen providers are stored unread until injectMembers runs; the constructor itself never
   * calls get().
   */
  private final Provider<AccessibilityManager2> mAccessibilityManagerProvider;

  private final Provider<GlassboxManager> mGlassboxManagerProvider;

  private final Provider<RulesManager> mRulesManagerProvider;

  private final Provider<PreLoginFlashErrorHandler> mErrorHandlerProvider;

  private final Provider<StorageSession> mSessionManagerProvider;

  private final Provider<Gson> mGsonProvider;

  /**
   * Supplies the ViewModelProvider.Factory that the sheet keeps in mViewModelFactory, and is
   * fetched once per injectMembers call.
   */
  private final Provider<ViewModelProvider.Factory> mViewModelFactoryProvider;

  private final Provider<LoginNavigationControllerImpl> mNavigationControllerProvider;

  private final Provider<AnalyticsTracker> mQuaviTroManagerProvider;

  private final Provider<IKeyValueStore> mIKeyValueStoreProvider;

  private final Provider<FeatureFlags> mTransmitManagerProvider;

  private final Provider<ErrorHandler> mGeneralErrorHandlerProvider;

  private final Provider<IdentityServiceApi> mIdentityServiceProvider;

  private final Provider<SqrManager> mSqrManagerProvider;

  private final Provider<MasAuthManager> mMasManagerProvider;

  private final Provider<AuthSessionState> mAppManagerProvider;

  /**
   * Assigns each provider to the field with the same name, with no validation. A null argument is
   * only noticed when injectMembers calls get() on it.
   */
  public OdysseyPreLoginFlashBottomSheetCreateUser_MembersInjector(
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
   * Builds the injector with the same positional argument order as the constructor and exposes it
   * only as a MembersInjector.
   */
  public static MembersInjector<OdysseyPreLoginFlashBottomSheetCreateUser> create(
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
    return new OdysseyPreLoginFlashBottomSheetCreateUser_MembersInjector(mAccessibilityManagerProvider, mGlassboxManagerProvider, mRulesManagerProvider, mErrorHandlerProvider, mSessionManagerProvider, mGsonProvider, mViewModelFactoryProvider, mNavigationControllerProvider, mQuaviTroManagerProvider, mIKeyValueStoreProvider, mTransmitManagerProvider, mGeneralErrorHandlerProvider, mIdentityServiceProvider, mSqrManagerProvider, mMasManagerProvider, mAppManagerProvider);
  }

  /**
   * Each static setter assigns one field directly, with no null check, so a null from a provider
   * is stored as is. Because they are static, the subclass injector can pass its own sheet type,
   * which is assignable to this class.
   */
  public static void injectMAppManager(OdysseyPreLoginFlashBottomSheetCreateUser instance,
      AuthSessionState mAppManager) {
    instance.mAppManager = mAppManager;
  }

  public static void injectMGeneralErrorHandler(OdysseyPreLoginFlashBottomSheetCreateUser instance,
      ErrorHandler mGeneralErrorHandler) {
    instance.mGeneralErrorHandler = mGeneralErrorHandler;
  }

  public static void injectMIKeyValueStore(OdysseyPreLoginFlashBottomSheetCreateUser instance,
      IKeyValueStore mIKeyValueStore) {
    instance.mIKeyValueStore = mIKeyValueStore;
  }

  public static void injectMIdentityService(OdysseyPreLoginFlashBottomSheetCreateUser instance,
      IdentityServiceApi mIdentityService) {
    instance.mIdentityService = mIdentityService;
  }

  public static void injectMMasManager(OdysseyPreLoginFlashBottomSheetCreateUser instance,
      MasAuthManager mMasManager) {
    instance.mMasManager = mMasManager;
  }

  public static void injectMNavigationController(OdysseyPreLoginFlashBottomSheetCreateUser instance,
      LoginNavigationControllerImpl mNavigationController) {
    instance.mNavigationController = mNavigationController;
  }

  public static void injectMRulesManager(OdysseyPreLoginFlashBottomSheetCreateUser instance,
      RulesManager mRulesManager) {
    instance.mRulesManager = mRulesManager;
  }

  /**
   * Takes an AnalyticsTracker despite the field name mQuaviTroManager.
   */
  public static void injectMQuaviTroManager(OdysseyPreLoginFlashBottomSheetCreateUser instance,
      AnalyticsTracker mQuaviTroManager) {
    instance.mQuaviTroManager = mQuaviTroManager;
  }

  public static void injectMSqrManager(OdysseyPreLoginFlashBottomSheetCreateUser instance,
      SqrManager mSqrManager) {
    instance.mSqrManager = mSqrManager;
  }

  public static void injectMTransmitManager(OdysseyPreLoginFlashBottomSheetCreateUser instance,
      FeatureFlags mTransmitManager) {
    instance.mTransmitManager = mTransmitManager;
  }

  public static void injectMViewModelFactory(OdysseyPreLoginFlashBottomSheetCreateUser instance,
      ViewModelProvider.Factory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }

  /**
   * Base class fields are written first, then this class's fields. Each setter call makes its own
   * get() call, so no value is cached between lines.
   */
  @Override
  public void injectMembers(OdysseyPreLoginFlashBottomSheetCreateUser instance) {
    BaseBottomSheetDialogFragmentMembersInjector.injectAccessibilityManager(instance, mAccessibilityManagerProvider.get());
    BaseBottomSheetDialogFragmentMembersInjector.injectGlassboxManager(instance, mGlassboxManagerProvider.get());
    BaseBottomSheetDialogFragmentMembersInjector.injectRulesManager(instance, mRulesManagerProvider.get());
    FlashBaseBottomSheetDialogFragmentMembersInjector.injectErrorHandler(instance, mErrorHandlerProvider.get());
    FlashBaseBottomSheetDialogFragmentMembersInjector.injectRulesManager(instance, mRulesManagerProvider.get());
    FlashBaseBottomSheetDialogFragmentMembersInjector.injectSessionManager(instance, mSessionManagerProvider.get());
    FlashBaseBottomSheetDialogFragmentMembersInjector.injectGson(instance, mGsonProvider.get());
    // From here on, only fields declared on OdysseyPreLoginFlashBottomSheetCreateUser are written.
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
    // mAppManager receives an AuthSessionState value. After this line all sixteen providers have
    // been read at least once.
    OdysseyPreLoginFlashBottomSheetCreateUser_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
  }
}
