/*
 * Static setters that place the face consent bottom sheet's dependencies into its fields: a view
 * model factory, rules manager, SDK bridge, key-value store, storage session and identity service
 * API. Each method assigns its argument directly to the one matching package-visible field of the
 * given instance, with no checks, so a null is stored as given. The calls touch separate fields
 * and can run in any order, but each must have run before the sheet reads that field.
 */
package com.renvetro.mobile.pt3.sfaceverification.view;

import app.face.verification.SdkBridge;
import app.identity.IdentityServiceApi;
import app.bridge.StorageSession;

import rules.RulesManager;

import Yn.b_2;

import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;

public final class FaceConsentBottomSheetMembersInjector implements b_2<FaceConsentBottomSheet> {
  public static void injectMViewModelFactory(FaceConsentBottomSheet instance,
      ViewModelProvider.Factory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }

  public static void injectMRulesManager(FaceConsentBottomSheet instance,
      RulesManager mRulesManager) {
    instance.mRulesManager = mRulesManager;
  }

  public static void injectMFaceIdentifaceService(FaceConsentBottomSheet instance,
      SdkBridge mFaceIdentifaceService) {
    instance.mFaceIdentifaceService = mFaceIdentifaceService;
  }

  public static void injectMKeyValueStore(FaceConsentBottomSheet instance,
      IKeyValueStore mKeyValueStore) {
    instance.mKeyValueStore = mKeyValueStore;
  }

  public static void injectMSessionManager(FaceConsentBottomSheet instance,
      StorageSession mSessionManager) {
    instance.mSessionManager = mSessionManager;
  }

  public static void injectMIdentityService(FaceConsentBottomSheet instance,
      IdentityServiceApi mIdentityService) {
    instance.mIdentityService = mIdentityService;
  }
}
