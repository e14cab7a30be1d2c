/*
 * Static setters for an UnblockBottomSheet; each copies its argument into one injected field of
 * the sheet. The sheet's getViewModel reads mViewModelFactory when the parent is not an
 * EvnoRenFragment, so that setter must run before the view model is built.
 */
package com.renvetro.mobile.pt3.odyssey.security_switch.view;

import rules.RulesManager;


import androidx.lifecycle.ViewModelProvider;

import app.bridge.StorageSession;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;

public final class UnblockBottomSheetInjector implements Yn.b_2<UnblockBottomSheet> {
  public static void injectViewModelFactory(UnblockBottomSheet instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.mViewModelFactory = viewModelFactory;
  }

  public static void injectRulesManager(UnblockBottomSheet instance, RulesManager rulesManager) {
    instance.mRulesManager = rulesManager;
  }

  public static void injectSessionManager(UnblockBottomSheet instance,
      StorageSession sessionManager) {
    instance.mSessionManager = sessionManager;
  }

  public static void injectKeyValueStore(UnblockBottomSheet instance,
      IKeyValueStore keyValueStore) {
    instance.mKeyValueStore = keyValueStore;
  }
}
