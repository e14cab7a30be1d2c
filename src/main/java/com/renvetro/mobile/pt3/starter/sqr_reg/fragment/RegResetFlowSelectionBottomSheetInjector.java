/*
 * Static helpers assign each dependency straight into a package-visible field of
 * RegResetFlowSelectionBottomSheet without checks, so a null argument is stored as given and the
 * calls can run in any order. The AnalyticsTracker goes into the field quaviTroManager and the
 * FeatureFlags into the field transmitManager.
 */
package com.renvetro.mobile.pt3.starter.sqr_reg.fragment;

import androidx.lifecycle.ViewModelProvider;

import app.analytics2.AnalyticsTracker;

import app.imageloader.FeatureFlags;

import app.login3.LoginNavigationControllerImpl;

import inject.MembersInjector;

import sqr.SqrManager;

public final class RegResetFlowSelectionBottomSheetInjector
    implements MembersInjector<RegResetFlowSelectionBottomSheet> {

  public static void injectNavigationController(RegResetFlowSelectionBottomSheet instance,
      LoginNavigationControllerImpl navigationController) {
    instance.navigationController = navigationController;
  }

  public static void injectQuaviTroManager(RegResetFlowSelectionBottomSheet instance,
      AnalyticsTracker quaviTroManager) {
    instance.quaviTroManager = quaviTroManager;
  }

  /**
   * Only the reference is kept, and a second call overwrites the first.
   */
  public static void injectTransmitManager(RegResetFlowSelectionBottomSheet instance,
      FeatureFlags transmitManager) {
    instance.transmitManager = transmitManager;
  }

  public static void injectSqrManager(RegResetFlowSelectionBottomSheet instance,
      SqrManager sqrManager) {
    instance.sqrManager = sqrManager;
  }

  public static void injectViewModelFactory(RegResetFlowSelectionBottomSheet instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
