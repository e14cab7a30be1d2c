/*
 * Static setters that place the Iproov consent bottom sheet's dependencies into its fields, in the
 * same way as the face consent sheet's injector. Each method writes its argument unchecked into
 * one package-visible field of the given instance, so a null is stored as given. The calls are
 * independent and can run in any order, but each must have run before the sheet reads that field.
 */
package com.renvetro.mobile.pt3.sfaceverification.view;

import app.face.verification.SdkBridge;
import app.face.verification.VerificationFlow;
import app.identity.IdentityServiceApi;

import rules.RulesManager;

import Yn.b_2;

import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;

import app.bridge.StorageSession;

public final class IprooveConsentBottomSheetMembersInjector implements b_2<IprooveConsentBottomSheet> {
  public static void injectMViewModelFactory(IprooveConsentBottomSheet instance,
      ViewModelProvider.Factory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }

  public static void injectMRulesManager(IprooveConsentBottomSheet instance,
      RulesManager mRulesManager) {
    instance.mRulesManager = mRulesManager;
  }

  public static void injectMFaceIdentifaceService(IprooveConsentBottomSheet instance,
      SdkBridge mFaceIdentifaceService) {
    instance.mFaceIdentifaceService = mFaceIdentifaceService;
  }

  /**
   * This is the only setter that is not shared with the face consent sheet: it supplies the
   * VerificationFlow this sheet holds.
   */
  public static void injectMCommonIproovService(IprooveConsentBottomSheet instance,
      VerificationFlow mCommonIproovService) {
    instance.mCommonIproovService = mCommonIproovService;
  }

  public static void injectMKeyValueStore(IprooveConsentBottomSheet instance,
      IKeyValueStore mKeyValueStore) {
    instance.mKeyValueStore = mKeyValueStore;
  }

  public static void injectMSessionManager(IprooveConsentBottomSheet instance,
      StorageSession mSessionManager) {
    instance.mSessionManager = mSessionManager;
  }

  public static void injectMIdentityService(IprooveConsentBottomSheet instance,
      IdentityServiceApi mIdentityService) {
    instance.mIdentityService = mIdentityService;
  }
}
