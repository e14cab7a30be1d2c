/*
 * Static setters that hand dependencies to a BlockDetailBottomSheet. Each method writes its
 * argument straight into one field of the given instance and returns nothing. The setters share no
 * state and can run in any order, but each must run before the sheet reads the matching field.
 */
package com.renvetro.mobile.pt3.odyssey.security_switch.view;

import rules.RulesManager;


import androidx.lifecycle.ViewModelProvider;

import app.auth.api.AuthSessionState;
import app.bridge.StorageSession;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;

import app.identity.IdentityServiceApi;

public final class BlockDetailBottomSheetInjector implements Yn.b_2<BlockDetailBottomSheet> {
  public static void injectViewModelFactory(BlockDetailBottomSheet instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.mViewModelFactory = viewModelFactory;
  }

  public static void injectIdentityService(BlockDetailBottomSheet instance,
      IdentityServiceApi identityService) {
    instance.mIdentityService = identityService;
  }

  public static void injectRulesManager(BlockDetailBottomSheet instance, RulesManager rulesManager) {
    instance.mRulesManager = rulesManager;
  }

  public static void injectKeyValueStore(BlockDetailBottomSheet instance,
      IKeyValueStore keyValueStore) {
    instance.mKeyValueStore = keyValueStore;
  }

  /**
   * The AuthSessionState argument goes into the field named mAppManager. A repeated call
   * overwrites whatever value the instance already held.
   */
  public static void injectAppManager(BlockDetailBottomSheet instance, AuthSessionState appManager) {
    instance.mAppManager = appManager;
  }

  public static void injectSessionManager(BlockDetailBottomSheet instance,
      StorageSession sessionManager) {
    instance.mSessionManager = sessionManager;
  }
}
