/*
 * Fills the dependency fields of an OdysseyPostLoginBottomSheetCreateUser from eight providers, as
 * a Dagger MembersInjector. The constructor or the static create factory stores the providers, and
 * injectMembers then asks each one for a value and passes it to a field setter. Fields of the two
 * base bottom-sheet classes are set first, through those classes' own injectors, and the two
 * fields declared on the sheet itself are set last, through the static inject methods here.
 */
package com.renvetro.mobile.pt3.odyssey.view;

import accessibility.AccessibilityManager2;

import androidx.lifecycle.ViewModelProvider;

import app.analytics2.AnalyticsTracker;

import app.bridge.StorageSession;

import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBottomSheetDialogFragmentMembersInjector;
import com.renvetro.mobile.pt3.starter.common.ui.base.FlashBaseBottomSheetDialogFragmentMembersInjector;
import com.renvetro.mobile.pt3.starter.common.utils.PreLoginFlashErrorHandler;
import com.google.gson.Gson;

import dagger.MembersInjector;

import glassbox.GlassboxManager;

import javax.inject.Provider;

import rules.RulesManager;

public final class OdysseyPostLoginBottomSheetCreateUser_MembersInjector implements MembersInjector<OdysseyPostLoginBottomSheetCreateUser> {
  /**
   * Each field holds a provider, not a value, so every injectMembers call makes a fresh get;
   * whether that yields a new or a shared object depends on how the provider is bound.
   */
  private final Provider<AccessibilityManager2> mAccessibilityManagerProvider;

  private final Provider<GlassboxManager> mGlassboxManagerProvider;

  private final Provider<RulesManager> mRulesManagerProvider;

  private final Provider<PreLoginFlashErrorHandler> mErrorHandlerProvider;

  private final Provider<StorageSession> mSessionManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<ViewModelProvider.Factory> mViewModelFactoryProvider;

  private final Provider<AnalyticsTracker> mQuaviTroManagerProvider;

  public OdysseyPostLoginBottomSheetCreateUser_MembersInjector(
      Provider<AccessibilityManager2> mAccessibilityManagerProvider,
      Provider<GlassboxManager> mGlassboxManagerProvider,
      Provider<RulesManager> mRulesManagerProvider,
      Provider<PreLoginFlashErrorHandler> mErrorHandlerProvider,
      Provider<StorageSession> mSessionManagerProvider, Provider<Gson> mGsonProvider,
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider,
      Provider<AnalyticsTracker> mQuaviTroManagerProvider) {
    this.mAccessibilityManagerProvider = mAccessibilityManagerProvider;
    this.mGlassboxManagerProvider = mGlassboxManagerProvider;
    this.mRulesManagerProvider = mRulesManagerProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mSessionManagerProvider = mSessionManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
    this.mQuaviTroManagerProvider = mQuaviTroManagerProvider;
  }

  /**
   * Static factory that only forwards the eight providers, in the same order, to the constructor.
   */
  public static MembersInjector<OdysseyPostLoginBottomSheetCreateUser> create(
      Provider<AccessibilityManager2> mAccessibilityManagerProvider,
      Provider<GlassboxManager> mGlassboxManagerProvider,
      Provider<RulesManager> mRulesManagerProvider,
      Provider<PreLoginFlashErrorHandler> mErrorHandlerProvider,
      Provider<StorageSession> mSessionManagerProvider, Provider<Gson> mGsonProvider,
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider,
      Provider<AnalyticsTracker> mQuaviTroManagerProvider) {
    return new OdysseyPostLoginBottomSheetCreateUser_MembersInjector(mAccessibilityManagerProvider, mGlassboxManagerProvider, mRulesManagerProvider, mErrorHandlerProvider, mSessionManagerProvider, mGsonProvider, mViewModelFactoryProvider, mQuaviTroManagerProvider);
  }

  @Override
  public void injectMembers(OdysseyPostLoginBottomSheetCreateUser instance) {
    // Setters of the base classes run before the sheet's own ones, so every inherited dependency
    // is in place before the last two fields are written.
    BaseBottomSheetDialogFragmentMembersInjector.injectAccessibilityManager(instance, mAccessibilityManagerProvider.get());
    BaseBottomSheetDialogFragmentMembersInjector.injectGlassboxManager(instance, mGlassboxManagerProvider.get());
    BaseBottomSheetDialogFragmentMembersInjector.injectRulesManager(instance, mRulesManagerProvider.get());
    FlashBaseBottomSheetDialogFragmentMembersInjector.injectErrorHandler(instance, mErrorHandlerProvider.get());
    // The rules manager provider is asked a second time here, for the second base injector; the
    // two fields hold the same object only if that provider returns a shared instance.
    FlashBaseBottomSheetDialogFragmentMembersInjector.injectRulesManager(instance, mRulesManagerProvider.get());
    FlashBaseBottomSheetDialogFragmentMembersInjector.injectSessionManager(instance, mSessionManagerProvider.get());
    FlashBaseBottomSheetDialogFragmentMembersInjector.injectGson(instance, mGsonProvider.get());
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
    injectMQuaviTroManager(instance, mQuaviTroManagerProvider.get());
  }

  /**
   * Static setter, also used by injectMembers, that assigns the view model factory straight to the
   * sheet's field with no null check.
   */
  public static void injectMViewModelFactory(OdysseyPostLoginBottomSheetCreateUser instance,
      ViewModelProvider.Factory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }

  /**
   * Same pattern for the AnalyticsTracker kept in the sheet's mQuaviTroManager field.
   */
  public static void injectMQuaviTroManager(OdysseyPostLoginBottomSheetCreateUser instance,
      AnalyticsTracker mQuaviTroManager) {
    instance.mQuaviTroManager = mQuaviTroManager;
  }
}
