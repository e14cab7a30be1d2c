/*
 * Fills the injectable fields of an OdysseyLoginBottomSheet from nine providers. The
 * accessibility, glassbox and rules values go to the base dialog fragment through its injector
 * helpers. The sheet's own seven fields are then assigned directly, from rules through the
 * pre-login helper.
 */
package com.renvetro.mobile.pt3.odyssey.view;

import accessibility.AccessibilityManager2;

import rules.RulesManager;

import glassbox.GlassboxManager;

import injection.MembersInjector;

import app.analytics2.AnalyticsTracker;
import app.analytics4.PreLoginQuaviTroHelper;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBottomSheetDialogFragmentMembersInjector;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;

import javax.inject.Provider;

import ixtenex.IxteNexManager;
import sqr.SqrManager;

/**
 * Holds one provider per injected dependency. Every call to injectMembers asks each provider again
 * rather than caching values.
 */
public final class OdysseyLoginBottomSheet_MembersInjector implements MembersInjector<OdysseyLoginBottomSheet> {
  private final Provider<AccessibilityManager2> mAccessibilityManagerProvider;

  private final Provider<GlassboxManager> mGlassboxManagerProvider;

  private final Provider<RulesManager> mRulesManagerProvider;

  private final Provider<IxteNexManager> mIxteNexManagerProvider;

  private final Provider<IKeyValueStore> mIKeyValueStoreProvider;

  private final Provider<AppFlowPerfLogger> mAppFlowPerfLoggerProvider;

  private final Provider<SqrManager> mSqrManagerProvider;

  private final Provider<AnalyticsTracker> mQuaviTroManagerProvider;

  private final Provider<PreLoginQuaviTroHelper> mPreLoginQuaviTroHelperProvider;

  /**
   * Only stores the providers; no get call happens here, so nothing is built until injectMembers
   * runs.
   */
  public OdysseyLoginBottomSheet_MembersInjector(
      Provider<AccessibilityManager2> mAccessibilityManagerProvider,
      Provider<GlassboxManager> mGlassboxManagerProvider,
      Provider<RulesManager> mRulesManagerProvider,
      Provider<IxteNexManager> mIxteNexManagerProvider,
      Provider<IKeyValueStore> mIKeyValueStoreProvider,
      Provider<AppFlowPerfLogger> mAppFlowPerfLoggerProvider,
      Provider<SqrManager> mSqrManagerProvider,
      Provider<AnalyticsTracker> mQuaviTroManagerProvider,
      Provider<PreLoginQuaviTroHelper> mPreLoginQuaviTroHelperProvider) {
    this.mAccessibilityManagerProvider = mAccessibilityManagerProvider;
    this.mGlassboxManagerProvider = mGlassboxManagerProvider;
    this.mRulesManagerProvider = mRulesManagerProvider;
    this.mIxteNexManagerProvider = mIxteNexManagerProvider;
    this.mIKeyValueStoreProvider = mIKeyValueStoreProvider;
    this.mAppFlowPerfLoggerProvider = mAppFlowPerfLoggerProvider;
    this.mSqrManagerProvider = mSqrManagerProvider;
    this.mQuaviTroManagerProvider = mQuaviTroManagerProvider;
    this.mPreLoginQuaviTroHelperProvider = mPreLoginQuaviTroHelperProvider;
  }

  /**
   * Equivalent to the constructor, kept as a static factory with the same nine providers in the
   * same order.
   */
  public static MembersInjector<OdysseyLoginBottomSheet> create(
      Provider<AccessibilityManager2> mAccessibilityManagerProvider,
      Provider<GlassboxManager> mGlassboxManagerProvider,
      Provider<RulesManager> mRulesManagerProvider,
      Provider<IxteNexManager> mIxteNexManagerProvider,
      Provider<IKeyValueStore> mIKeyValueStoreProvider,
      Provider<AppFlowPerfLogger> mAppFlowPerfLoggerProvider,
      Provider<SqrManager> mSqrManagerProvider,
      Provider<AnalyticsTracker> mQuaviTroManagerProvider,
      Provider<PreLoginQuaviTroHelper> mPreLoginQuaviTroHelperProvider) {
    return new OdysseyLoginBottomSheet_MembersInjector(mAccessibilityManagerProvider, mGlassboxManagerProvider, mRulesManagerProvider, mIxteNexManagerProvider, mIKeyValueStoreProvider, mAppFlowPerfLoggerProvider, mSqrManagerProvider, mQuaviTroManagerProvider, mPreLoginQuaviTroHelperProvider);
  }

  @Override
  public void injectMembers(OdysseyLoginBottomSheet instance) {
      // Base-class fields come first so they are set before any subclass field. Order among these
      // calls has no other effect, because each one just assigns a field.
      BaseBottomSheetDialogFragmentMembersInjector.injectAccessibilityManager(instance, mAccessibilityManagerProvider.get());
      BaseBottomSheetDialogFragmentMembersInjector.injectGlassboxManager(instance, mGlassboxManagerProvider.get());
      BaseBottomSheetDialogFragmentMembersInjector.injectRulesManager(instance, mRulesManagerProvider.get());
      // The rules provider is called a second time here for the subclass field. Whether
      // mRulesManager and the base field share one object depends on how that provider is scoped.
      injectMRulesManager(instance, mRulesManagerProvider.get());
    // Each get call here resolves one dependency per injection. Injecting the same instance twice
    // replaces every field with whatever the providers return then.
    injectMIxteNexManager(instance, mIxteNexManagerProvider.get());
    injectMIKeyValueStore(instance, mIKeyValueStoreProvider.get());
    injectMAppFlowPerfLogger(instance, mAppFlowPerfLoggerProvider.get());
    injectMSqrManager(instance, mSqrManagerProvider.get());
    injectMQuaviTroManager(instance, mQuaviTroManagerProvider.get());
    injectMPreLoginQuaviTroHelper(instance, mPreLoginQuaviTroHelperProvider.get());
  }

  /**
   * This and the setters below each write one field directly, so the target fields must be visible
   * within this package for the assignments to compile.
   */
  public static void injectMRulesManager(OdysseyLoginBottomSheet instance,
      RulesManager mRulesManager) {
    instance.mRulesManager = mRulesManager;
  }

  public static void injectMIxteNexManager(OdysseyLoginBottomSheet instance,
      IxteNexManager mIxteNexManager) {
    instance.mIxteNexManager = mIxteNexManager;
  }

  public static void injectMIKeyValueStore(OdysseyLoginBottomSheet instance,
      IKeyValueStore mIKeyValueStore) {
    instance.mIKeyValueStore = mIKeyValueStore;
  }

  public static void injectMAppFlowPerfLogger(OdysseyLoginBottomSheet instance,
      AppFlowPerfLogger mAppFlowPerfLogger) {
    instance.mAppFlowPerfLogger = mAppFlowPerfLogger;
  }

  /**
   * Takes the manager as given, so a null value is stored as null.
   */
  public static void injectMSqrManager(OdysseyLoginBottomSheet instance, SqrManager mSqrManager) {
    instance.mSqrManager = mSqrManager;
  }

  public static void injectMQuaviTroManager(OdysseyLoginBottomSheet instance,
      AnalyticsTracker mQuaviTroManager) {
    instance.mQuaviTroManager = mQuaviTroManager;
  }

  /**
   * Last setter used by injectMembers; it assigns the pre-login helper after the analytics
   * tracker.
   */
  public static void injectMPreLoginQuaviTroHelper(OdysseyLoginBottomSheet instance,
      PreLoginQuaviTroHelper mPreLoginQuaviTroHelper) {
    instance.mPreLoginQuaviTroHelper = mPreLoginQuaviTroHelper;
  }
}
