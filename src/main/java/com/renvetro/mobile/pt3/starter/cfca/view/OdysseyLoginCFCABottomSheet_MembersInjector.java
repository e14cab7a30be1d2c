/*
 * Fills the dependency fields of an OdysseyLoginCFCABottomSheet from nine providers, reusing the
 * setter helpers of both ancestors' injectors. injectMembers first sets the three fields owned by
 * BaseBottomSheetDialogFragmentMembersInjector, then the seven owned by
 * OdysseyLoginBottomSheet_MembersInjector. The rules manager provider serves both layers, so it is
 * queried twice per injection. Each call resolves the providers afresh, and the injector itself
 * holds nothing but the provider references.
 */
package com.renvetro.mobile.pt3.starter.cfca.view;

import accessibility.AccessibilityManager2;

import rules.RulesManager;

import injection.MembersInjector;

import ixtenex.IxteNexManager;
import glassbox.GlassboxManager;
import sqr.SqrManager;
import app.analytics2.AnalyticsTracker;
import app.analytics4.PreLoginQuaviTroHelper;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.odyssey.view.OdysseyLoginBottomSheet_MembersInjector;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBottomSheetDialogFragmentMembersInjector;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;

import javax.inject.Provider;

public final class OdysseyLoginCFCABottomSheet_MembersInjector implements MembersInjector<OdysseyLoginCFCABottomSheet> {
  private final Provider<AccessibilityManager2> mAccessibilityManagerProvider;

  private final Provider<GlassboxManager> mGlassboxManagerProvider;

  /**
   * Shared by two setters in injectMembers: one fills the bottom-sheet base field and the other
   * the login sheet's own rules manager field.
   */
  private final Provider<RulesManager> mRulesManagerProvider;

  private final Provider<IxteNexManager> mIxteNexManagerProvider;

  private final Provider<IKeyValueStore> mIKeyValueStoreProvider;

  private final Provider<AppFlowPerfLogger> mAppFlowPerfLoggerProvider;

  private final Provider<SqrManager> mSqrManagerProvider;

  /**
   * Supplies the AnalyticsTracker that the login sheet stores through injectMQuaviTroManager.
   */
  private final Provider<AnalyticsTracker> mQuaviTroManagerProvider;

  private final Provider<PreLoginQuaviTroHelper> mPreLoginQuaviTroHelperProvider;

  public OdysseyLoginCFCABottomSheet_MembersInjector(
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
   * Static alternative to the constructor; the parameter order mirrors the fields, and every type
   * here is distinct, so swapped arguments would not compile.
   */
  public static MembersInjector<OdysseyLoginCFCABottomSheet> create(
      Provider<AccessibilityManager2> mAccessibilityManagerProvider,
      Provider<GlassboxManager> mGlassboxManagerProvider,
      Provider<RulesManager> mRulesManagerProvider,
      Provider<IxteNexManager> mIxteNexManagerProvider,
      Provider<IKeyValueStore> mIKeyValueStoreProvider,
      Provider<AppFlowPerfLogger> mAppFlowPerfLoggerProvider,
      Provider<SqrManager> mSqrManagerProvider,
      Provider<AnalyticsTracker> mQuaviTroManagerProvider,
      Provider<PreLoginQuaviTroHelper> mPreLoginQuaviTroHelperProvider) {
    return new OdysseyLoginCFCABottomSheet_MembersInjector(mAccessibilityManagerProvider, mGlassboxManagerProvider, mRulesManagerProvider, mIxteNexManagerProvider, mIKeyValueStoreProvider, mAppFlowPerfLoggerProvider, mSqrManagerProvider, mQuaviTroManagerProvider, mPreLoginQuaviTroHelperProvider);
  }

  @Override
  final public void injectMembers(OdysseyLoginCFCABottomSheet instance) {
    // Base bottom-sheet fields are set before the login sheet's own; if any provider's get()
    // throws, the fields after it stay unset.
    BaseBottomSheetDialogFragmentMembersInjector.injectAccessibilityManager(instance, mAccessibilityManagerProvider.get());
    BaseBottomSheetDialogFragmentMembersInjector.injectGlassboxManager(instance, mGlassboxManagerProvider.get());
    BaseBottomSheetDialogFragmentMembersInjector.injectRulesManager(instance, mRulesManagerProvider.get());
    // A second get() on the same provider, so the login sheet's rules manager field can hold a
    // different object from the base field unless the provider returns a shared instance.
    OdysseyLoginBottomSheet_MembersInjector.injectMRulesManager(instance, mRulesManagerProvider.get());
    // The remaining fields use the OdysseyLoginBottomSheet_MembersInjector setters, each fed by
    // its own provider in field order.
    OdysseyLoginBottomSheet_MembersInjector.injectMIxteNexManager(instance, mIxteNexManagerProvider.get());
    OdysseyLoginBottomSheet_MembersInjector.injectMIKeyValueStore(instance, mIKeyValueStoreProvider.get());
    OdysseyLoginBottomSheet_MembersInjector.injectMAppFlowPerfLogger(instance, mAppFlowPerfLoggerProvider.get());
    OdysseyLoginBottomSheet_MembersInjector.injectMSqrManager(instance, mSqrManagerProvider.get());
    OdysseyLoginBottomSheet_MembersInjector.injectMQuaviTroManager(instance, mQuaviTroManagerProvider.get());
    OdysseyLoginBottomSheet_MembersInjector.injectMPreLoginQuaviTroHelper(instance, mPreLoginQuaviTroHelperProvider.get());
  }
}
