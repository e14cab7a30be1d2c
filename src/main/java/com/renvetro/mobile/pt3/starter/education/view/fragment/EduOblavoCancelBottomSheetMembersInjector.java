/*
 * Static helpers that write each injected dependency straight into the matching field of an
 * EduOblavoCancelBottomSheet. Each method sets exactly one field with no checks, so a null
 * argument is stored as it is. The fields must be visible from this package for these assignments
 * to compile.
 */
package com.renvetro.mobile.pt3.starter.education.view.fragment;

import rules.RulesManager;

import Yn.b_2;

import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;

import app.identity.IdentityServiceApi;

import app.bridge.StorageSession;

public final class EduOblavoCancelBottomSheetMembersInjector implements b_2<EduOblavoCancelBottomSheet> {

  public static void injectSessionManager(EduOblavoCancelBottomSheet instance,
      StorageSession sessionManager) {
    instance.mSessionManager = sessionManager;
  }

  public static void injectKeyValueStore(EduOblavoCancelBottomSheet instance, IKeyValueStore keyValueStore) {
    instance.mKeyValueStore = keyValueStore;
  }

  public static void injectRulesManager(EduOblavoCancelBottomSheet instance, RulesManager rulesManager) {
    instance.mRulesManager = rulesManager;
  }

  public static void injectIdentityService(EduOblavoCancelBottomSheet instance, IdentityServiceApi identityService) {
    instance.mIdentityService = identityService;
  }

  public static void injectViewModelFactory(EduOblavoCancelBottomSheet instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.mViewModelFactory = viewModelFactory;
  }
}
