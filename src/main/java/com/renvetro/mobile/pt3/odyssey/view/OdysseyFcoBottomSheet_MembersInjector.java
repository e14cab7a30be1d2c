/*
 * Fills the injectable fields of an OdysseyFcoBottomSheet from four providers. Three values go
 * through the base dialog fragment's injector helpers; then the sheet's own rules and analytics
 * fields are assigned directly.
 */
package com.renvetro.mobile.pt3.odyssey.view;

import accessibility.AccessibilityManager2;

import rules.RulesManager;

import glassbox.GlassboxManager;

import injection.MembersInjector;

import app.analytics2.AnalyticsTracker;

import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBottomSheetDialogFragmentMembersInjector;

import javax.inject.Provider;

public final class OdysseyFcoBottomSheet_MembersInjector implements MembersInjector<OdysseyFcoBottomSheet> {
  private final Provider<AccessibilityManager2> mAccessibilityManagerProvider;

  private final Provider<GlassboxManager> mGlassboxManagerProvider;

  private final Provider<RulesManager> mRulesManagerProvider;

  private final Provider<AnalyticsTracker> mQuaviTroManagerProvider;

  /**
   * Stores the providers without calling them, so nothing is resolved until injectMembers runs.
   */
  public OdysseyFcoBottomSheet_MembersInjector(
      Provider<AccessibilityManager2> mAccessibilityManagerProvider,
      Provider<GlassboxManager> mGlassboxManagerProvider,
      Provider<RulesManager> mRulesManagerProvider,
      Provider<AnalyticsTracker> mQuaviTroManagerProvider) {
    this.mAccessibilityManagerProvider = mAccessibilityManagerProvider;
    this.mGlassboxManagerProvider = mGlassboxManagerProvider;
    this.mRulesManagerProvider = mRulesManagerProvider;
    this.mQuaviTroManagerProvider = mQuaviTroManagerProvider;
  }

  public static MembersInjector<OdysseyFcoBottomSheet> create(
      Provider<AccessibilityManager2> mAccessibilityManagerProvider,
      Provider<GlassboxManager> mGlassboxManagerProvider,
      Provider<RulesManager> mRulesManagerProvider,
      Provider<AnalyticsTracker> mQuaviTroManagerProvider) {
    return new OdysseyFcoBottomSheet_MembersInjector(mAccessibilityManagerProvider, mGlassboxManagerProvider, mRulesManagerProvider, mQuaviTroManagerProvider);
  }

  @Override
  public void injectMembers(OdysseyFcoBottomSheet instance) {
      // Base-class fields are set first, then subclass fields. The rules provider is asked twice,
      // once for the base field and once for mRulesManager, so whether both hold the same object
      // depends on that provider's scope.
      BaseBottomSheetDialogFragmentMembersInjector.injectAccessibilityManager(instance, mAccessibilityManagerProvider.get());
      BaseBottomSheetDialogFragmentMembersInjector.injectGlassboxManager(instance, mGlassboxManagerProvider.get());
      BaseBottomSheetDialogFragmentMembersInjector.injectRulesManager(instance, mRulesManagerProvider.get());
      injectMRulesManager(instance, mRulesManagerProvider.get());
    injectMQuaviTroManager(instance, mQuaviTroManagerProvider.get());
  }

  /**
   * Static and public so the package-private field can be set from this package without an
   * injector instance.
   */
  public static void injectMRulesManager(OdysseyFcoBottomSheet instance,
      RulesManager mRulesManager) {
    instance.mRulesManager = mRulesManager;
  }

  public static void injectMQuaviTroManager(OdysseyFcoBottomSheet instance,
      AnalyticsTracker mQuaviTroManager) {
    instance.mQuaviTroManager = mQuaviTroManager;
  }
}
