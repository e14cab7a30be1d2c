/*
 * Fills the dependency fields of an existing OdysseyPreLoginFlashBottomSheetResetPassword from
 * thirteen providers stored at construction. When injectMembers runs, it calls get() on each
 * provider. It hands the results first to the BaseBottomSheetDialogFragment and
 * FlashBaseBottomSheetDialogFragment injectors, then to this class's static setters. The rules
 * manager provider is read three times and the error handler provider twice, because setters at
 * more than one level each take a value from them.
 */
package com.renvetro.mobile.pt3.odyssey.view;

import accessibility.AccessibilityManager2;

import glassbox.GlassboxManager;

import rules.RulesManager;

import features.FeatureFlags;

import dagger.MembersInjector;

import androidx.lifecycle.ViewModelProvider;

import app.bridge.StorageSession;

import app.analytics2.AnalyticsTracker;

import app.imageloader.BnplFeatureChecker;

import app.auth.api.MasAuthManager;

import auth.api.SessionState;

import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBottomSheetDialogFragmentMembersInjector;
import com.renvetro.mobile.pt3.starter.common.ui.base.FlashBaseBottomSheetDialogFragmentMembersInjector;
import com.renvetro.mobile.pt3.starter.common.utils.PreLoginFlashErrorHandler;
import com.google.gson.Gson;

import app.login3.LoginNavigationControllerImpl;

import javax.inject.Provider;

public final class OdysseyPreLoginFlashBottomSheetResetPassword_MembersInjector implements MembersInjector<OdysseyPreLoginFlashBottomSheetResetPassword> {
  private final Provider<AccessibilityManager2> mAccessibilityManagerProvider;

  private final Provider<GlassboxManager> mGlassboxManagerProvider;

  /**
   * Feeds three setters per injection: the BaseBottomSheetDialogFragment one, the
   * FlashBaseBottomSheetDialogFragment one and mRulesManager, each with its own get(). They share
   * one object only if the provider returns the same instance every time.
   */
  private final Provider<RulesManager> mRulesManagerProvider;

  /**
   * Holds a PreLoginFlashErrorHandler and feeds both the FlashBase error handler and
   * mErrorHandler. Unlike the Nric sheet, this sheet gets no separate general ErrorHandler.
   */
  private final Provider<PreLoginFlashErrorHandler> mErrorHandlerProvider;

  private final Provider<StorageSession> mSessionManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<ViewModelProvider.Factory> mViewModelFactoryProvider;

  private final Provider<LoginNavigationControllerImpl> mNavigationControllerProvider;

  private final Provider<AnalyticsTracker> mQuaviTroManagerProvider;

  private final Provider<BnplFeatureChecker> mBnplManagerProvider;

  private final Provider<MasAuthManager> mMasManagerProvider;

  /**
   * Supplies a FeatureFlags value to the odysseyManager field.
   */
  private final Provider<FeatureFlags> odysseyManagerProvider;

  private final Provider<SessionState> mLoginEligibilityManagerProvider;

  /**
   * Like the Nric injector, it only stores the providers. A null one fails with a
   * NullPointerException only when injectMembers reaches its get() call.
   */
  public OdysseyPreLoginFlashBottomSheetResetPassword_MembersInjector(
      Provider<AccessibilityManager2> mAccessibilityManagerProvider,
      Provider<GlassboxManager> mGlassboxManagerProvider, Provider<RulesManager> mRulesManagerProvider,
      Provider<PreLoginFlashErrorHandler> mErrorHandlerProvider,
      Provider<StorageSession> mSessionManagerProvider, Provider<Gson> mGsonProvider,
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider,
      Provider<LoginNavigationControllerImpl> mNavigationControllerProvider,
      Provider<AnalyticsTracker> mQuaviTroManagerProvider,
      Provider<BnplFeatureChecker> mBnplManagerProvider,
      Provider<MasAuthManager> mMasManagerProvider,
      Provider<FeatureFlags> odysseyManagerProvider,
      Provider<SessionState> mLoginEligibilityManagerProvider) {
    // No provider is called here, so building this injector resolves nothing.
    this.mAccessibilityManagerProvider = mAccessibilityManagerProvider;
    this.mGlassboxManagerProvider = mGlassboxManagerProvider;
    this.mRulesManagerProvider = mRulesManagerProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mSessionManagerProvider = mSessionManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
    this.mNavigationControllerProvider = mNavigationControllerProvider;
    this.mQuaviTroManagerProvider = mQuaviTroManagerProvider;
    this.mBnplManagerProvider = mBnplManagerProvider;
    this.mMasManagerProvider = mMasManagerProvider;
    this.odysseyManagerProvider = odysseyManagerProvider;
    this.mLoginEligibilityManagerProvider = mLoginEligibilityManagerProvider;
  }

  /**
   * Static factory that forwards all thirteen providers to the constructor in declaration order
   * and returns the result typed as the MembersInjector interface.
   */
  public static MembersInjector<OdysseyPreLoginFlashBottomSheetResetPassword> create(
      Provider<AccessibilityManager2> mAccessibilityManagerProvider,
      Provider<GlassboxManager> mGlassboxManagerProvider, Provider<RulesManager> mRulesManagerProvider,
      Provider<PreLoginFlashErrorHandler> mErrorHandlerProvider,
      Provider<StorageSession> mSessionManagerProvider, Provider<Gson> mGsonProvider,
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider,
      Provider<LoginNavigationControllerImpl> mNavigationControllerProvider,
      Provider<AnalyticsTracker> mQuaviTroManagerProvider,
      Provider<BnplFeatureChecker> mBnplManagerProvider,
      Provider<MasAuthManager> mMasManagerProvider,
      Provider<FeatureFlags> odysseyManagerProvider,
      Provider<SessionState> mLoginEligibilityManagerProvider) {
    return new OdysseyPreLoginFlashBottomSheetResetPassword_MembersInjector(mAccessibilityManagerProvider, mGlassboxManagerProvider, mRulesManagerProvider, mErrorHandlerProvider, mSessionManagerProvider, mGsonProvider, mViewModelFactoryProvider, mNavigationControllerProvider, mQuaviTroManagerProvider, mBnplManagerProvider, mMasManagerProvider, odysseyManagerProvider, mLoginEligibilityManagerProvider);
  }

  @Override
  public void injectMembers(OdysseyPreLoginFlashBottomSheetResetPassword instance) {
    BaseBottomSheetDialogFragmentMembersInjector.injectAccessibilityManager(instance, mAccessibilityManagerProvider.get());
    BaseBottomSheetDialogFragmentMembersInjector.injectGlassboxManager(instance, mGlassboxManagerProvider.get());
    BaseBottomSheetDialogFragmentMembersInjector.injectRulesManager(instance, mRulesManagerProvider.get());
    FlashBaseBottomSheetDialogFragmentMembersInjector.injectErrorHandler(instance, mErrorHandlerProvider.get());
    FlashBaseBottomSheetDialogFragmentMembersInjector.injectRulesManager(instance, mRulesManagerProvider.get());
    FlashBaseBottomSheetDialogFragmentMembersInjector.injectSessionManager(instance, mSessionManagerProvider.get());
    FlashBaseBottomSheetDialogFragmentMembersInjector.injectGson(instance, mGsonProvider.get());
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
    injectMNavigationController(instance, mNavigationControllerProvider.get());
    // Third read of the rules manager provider. mRulesManager and mErrorHandler are written by
    // this class's own setters, after the FlashBase setters that took values from the same two
    // providers.
    injectMRulesManager(instance, mRulesManagerProvider.get());
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMQuaviTroManager(instance, mQuaviTroManagerProvider.get());
    injectMBnplManager(instance, mBnplManagerProvider.get());
    injectMMasManager(instance, mMasManagerProvider.get());
    injectOdysseyManager(instance, odysseyManagerProvider.get());
    // After this last setter, 16 get() calls have run: 13 providers once each, plus two extra for
    // the rules manager and one extra for the error handler.
    injectMLoginEligibilityManager(instance, mLoginEligibilityManagerProvider.get());
  }

  /**
   * The setters below assign fields directly from this package, with no null check, and can each
   * be called alone to set one dependency.
   */
  public static void injectMViewModelFactory(OdysseyPreLoginFlashBottomSheetResetPassword instance,
      ViewModelProvider.Factory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }

  public static void injectMNavigationController(
      OdysseyPreLoginFlashBottomSheetResetPassword instance,
      LoginNavigationControllerImpl mNavigationController) {
    instance.mNavigationController = mNavigationController;
  }

  public static void injectMRulesManager(OdysseyPreLoginFlashBottomSheetResetPassword instance,
      RulesManager mRulesManager) {
    instance.mRulesManager = mRulesManager;
  }

  public static void injectMErrorHandler(OdysseyPreLoginFlashBottomSheetResetPassword instance,
      PreLoginFlashErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMQuaviTroManager(
      OdysseyPreLoginFlashBottomSheetResetPassword instance, AnalyticsTracker mQuaviTroManager) {
    instance.mQuaviTroManager = mQuaviTroManager;
  }

  public static void injectMBnplManager(OdysseyPreLoginFlashBottomSheetResetPassword instance,
      BnplFeatureChecker mBnplManager) {
    instance.mBnplManager = mBnplManager;
  }

  public static void injectMMasManager(OdysseyPreLoginFlashBottomSheetResetPassword instance,
      MasAuthManager mMasManager) {
    instance.mMasManager = mMasManager;
  }

  public static void injectOdysseyManager(OdysseyPreLoginFlashBottomSheetResetPassword instance,
      FeatureFlags odysseyManager) {
    instance.odysseyManager = odysseyManager;
  }

  /**
   * Stores a SessionState in mLoginEligibilityManager; as with the other setters, nothing here
   * checks the value.
   */
  public static void injectMLoginEligibilityManager(
      OdysseyPreLoginFlashBottomSheetResetPassword instance,
      SessionState mLoginEligibilityManager) {
    instance.mLoginEligibilityManager = mLoginEligibilityManager;
  }
}
