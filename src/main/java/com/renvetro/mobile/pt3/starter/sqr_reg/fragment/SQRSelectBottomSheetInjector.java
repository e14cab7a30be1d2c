/*
 * Static helpers write the navigation controller, SqrManager, ViewModelProvider.Factory and
 * FeatureFlags straight into package-visible fields of SQRSelectBottomSheet, with no null checks
 * and no required order. The FeatureFlags value is held in the field transmitManager.
 */
package com.renvetro.mobile.pt3.starter.sqr_reg.fragment;

import androidx.lifecycle.ViewModelProvider;

import app.imageloader.FeatureFlags;

import app.login3.LoginNavigationControllerImpl;

import inject.MembersInjector;

import sqr.SqrManager;

public final class SQRSelectBottomSheetInjector
    implements MembersInjector<SQRSelectBottomSheet> {

  public static void injectNavigationController(SQRSelectBottomSheet instance,
      LoginNavigationControllerImpl navigationController) {
    instance.navigationController = navigationController;
  }

  public static void injectSqrManager(SQRSelectBottomSheet instance, SqrManager sqrManager) {
    instance.sqrManager = sqrManager;
  }

  public static void injectViewModelFactory(SQRSelectBottomSheet instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Each call replaces whatever value the field held before.
   */
  public static void injectTransmitManager(SQRSelectBottomSheet instance,
      FeatureFlags transmitManager) {
    instance.transmitManager = transmitManager;
  }
}
