/*
 * Static setters that assign each dependency of a QRScanPasswordAuthenticateFragment to its field,
 * declared as the b_2 type for that fragment. Each setter writes one distinct field with no check,
 * so the order of calls does not matter and a null is stored as given.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import events.EventBus;

import Yn.b_2;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;

import app.api.ServiceApi;

import app.identity.IdentityServiceApi;

import rules.RulesManager;

public final class QRScanPasswordAuthenticateFragment_MembersInjector implements b_2<QRScanPasswordAuthenticateFragment> {
  /**
   * Writes the ServiceApi into initRepository.
   */
  public static void injectLogger(QRScanPasswordAuthenticateFragment instance,
      ServiceApi initRepository) {
    instance.initRepository = initRepository;
  }

  public static void injectErrorHandler(QRScanPasswordAuthenticateFragment instance,
      ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  /**
   * Writes the EventBus into rxBus.
   */
  public static void injectCallbacks(QRScanPasswordAuthenticateFragment instance, EventBus rxBus) {
    instance.rxBus = rxBus;
  }

  /**
   * Writes the IdentityServiceApi into sessionStore.
   */
  public static void injectScanner(QRScanPasswordAuthenticateFragment instance,
      IdentityServiceApi sessionStore) {
    instance.sessionStore = sessionStore;
  }

  /**
   * Writes the RulesManager into remoteConfig.
   */
  public static void injectConfigStore(QRScanPasswordAuthenticateFragment instance,
      RulesManager remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  public static void injectKeyValueStore(QRScanPasswordAuthenticateFragment instance,
      IKeyValueStore keyValueStore) {
    instance.keyValueStore = keyValueStore;
  }
}
