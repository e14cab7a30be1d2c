/*
 * Static setters assign each of the five @Inject fields of EmbargoNewDeviceBottomSheet directly on
 * a given instance, one method per field. They write to the fields without reflection, which works
 * because those fields are package-private or protected in the same package.
 */
package com.renvetro.mobile.pt3.starter.embargo.view;

import rules.RulesManager;

import glassbox.GlassboxManager;

import Yn.b_2;

import app.bridge.StorageSession;

import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;

public final class EmbargoNewDeviceBottomSheetMembersInjector implements b_2<EmbargoNewDeviceBottomSheet> {
  public static void injectMGlassboxManager(EmbargoNewDeviceBottomSheet instance,
      GlassboxManager mGlassboxManager) {
    instance.mGlassboxManager = mGlassboxManager;
  }

  public static void injectMKeyValueStore(EmbargoNewDeviceBottomSheet instance,
      IKeyValueStore mKeyValueStore) {
    instance.mKeyValueStore = mKeyValueStore;
  }

  public static void injectMRulesManager(EmbargoNewDeviceBottomSheet instance,
      RulesManager mRulesManager) {
    instance.mRulesManager = mRulesManager;
  }

  public static void injectMSessionManager(EmbargoNewDeviceBottomSheet instance,
      StorageSession mSessionManager) {
    instance.mSessionManager = mSessionManager;
  }

  /**
   * The factory has to be in place before the sheet's getViewModel runs, since that method passes
   * it straight to the view-model provider.
   */
  public static void injectMViewModelFactory(EmbargoNewDeviceBottomSheet instance,
      ViewModelProvider.Factory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }
}
