/*
 * Static helpers assign each dependency of SQRErrorBottomSheet straight into its package-visible
 * field without checks, so null is stored as given and the calls can run in any order. Most
 * targets use the m-prefixed fields named like their setters, while the FragmentHost lands in
 * navigationController and the FeatureFlags in transmitManager. A repeated call simply replaces
 * the earlier value.
 */
package com.renvetro.mobile.pt3.starter.sqr_reg.fragment;

import rules.RulesManager;

import navigation2.FragmentHost;

import androidx.lifecycle.ViewModelProvider;

import app.bridge.StorageSession;

import app.identity.IdentityServiceApi;

import app.imageloader.FeatureFlags;

import inject.MembersInjector;

import sqr.SqrManager;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;

public final class SQRErrorBottomSheetInjector
    implements MembersInjector<SQRErrorBottomSheet> {

  public static void injectMSessionManager(SQRErrorBottomSheet instance,
      StorageSession mSessionManager) {
    instance.mSessionManager = mSessionManager;
  }

  public static void injectMIdentityService(SQRErrorBottomSheet instance,
      IdentityServiceApi mIdentityService) {
    instance.mIdentityService = mIdentityService;
  }

  public static void injectMKeyValueStore(SQRErrorBottomSheet instance,
      IKeyValueStore mKeyValueStore) {
    instance.mKeyValueStore = mKeyValueStore;
  }

  /**
   * The setter only assigns the reference and does not read it.
   */
  public static void injectMRulesManager(SQRErrorBottomSheet instance, RulesManager mRulesManager) {
    instance.mRulesManager = mRulesManager;
  }

  public static void injectMViewModelFactory(SQRErrorBottomSheet instance,
      ViewModelProvider.Factory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }

  public static void injectNavigationController(SQRErrorBottomSheet instance,
      FragmentHost navigationController) {
    instance.navigationController = navigationController;
  }

  public static void injectSqrManager(SQRErrorBottomSheet instance, SqrManager sqrManager) {
    instance.sqrManager = sqrManager;
  }

  public static void injectTransmitManager(SQRErrorBottomSheet instance,
      FeatureFlags transmitManager) {
    instance.transmitManager = transmitManager;
  }
}
