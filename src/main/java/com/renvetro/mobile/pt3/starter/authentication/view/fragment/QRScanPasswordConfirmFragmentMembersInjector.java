/*
 * Static methods that store dependencies directly into package-visible fields of
 * QRScanPasswordConfirmFragment, one field per method, for the b_2 contract of that type. Method
 * and parameter names differ from the fields they fill, so go by the assignment.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import events.EventBus;

import Yn.b_2;

import app.api.ServiceApi;
import app.identity.IdentityServiceApi;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;

public final class QRScanPasswordConfirmFragmentMembersInjector implements b_2<QRScanPasswordConfirmFragment> {
  public static void injectTracker(QRScanPasswordConfirmFragment instance, ServiceApi tracker) {
    // Fills authRepository, not a field named tracker.
    instance.authRepository = tracker;
  }

  public static void injectErrorHandler(QRScanPasswordConfirmFragment instance,
      ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectNavigator(QRScanPasswordConfirmFragment instance, EventBus navigator) {
    // Fills eventBus.
    instance.eventBus = navigator;
  }

  public static void injectSessionManager(QRScanPasswordConfirmFragment instance,
      IdentityServiceApi sessionManager) {
    // Fills userSettings with the IdentityServiceApi.
    instance.userSettings = sessionManager;
  }

  public static void injectKeyValueStore(QRScanPasswordConfirmFragment instance,
      IKeyValueStore keyValueStore) {
    instance.keyValueStore = keyValueStore;
  }
}
