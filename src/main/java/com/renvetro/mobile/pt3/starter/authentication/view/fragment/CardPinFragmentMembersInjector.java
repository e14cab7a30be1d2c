/*
 * Gives a CardPinFragment its collaborators by writing each one straight into a field of the
 * fragment, with one static setter per field. Each setter stores its argument as given, with no
 * null check, and a later call replaces the earlier value. The writes come from this class, so the
 * fragment's target fields cannot be private; the assignments compile because both classes share a
 * package.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import com.renvetro.mobile.framework.security.base.SecurityManager;
import com.renvetro.mobile.framework.security.certs.models.CertConfig;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.starter.common.utils.PreLoginFlashErrorHandler;
import com.google.gson.Gson;

import Yn.b_2;

import glassbox.GlassboxManager;

import androidx.lifecycle.ViewModelProvider;

import app.login3.LoginNavigationControllerImpl;

import app.analytics2.AnalyticsTracker;

import app.common.model.ItemInfo;

/**
 * Every member is static and takes the fragment as its first argument, so callers need no instance
 * of this class to inject.
 */
public final class CardPinFragmentMembersInjector implements b_2<CardPinFragment> {
  public static void injectCertConfig(CardPinFragment instance, CertConfig certConfig) {
    instance.certConfig = certConfig;
  }

  public static void injectFlashErrorHandler(CardPinFragment instance,
      PreLoginFlashErrorHandler flashErrorHandler) {
    instance.flashErrorHandler = flashErrorHandler;
  }

  public static void injectGuard(CardPinFragment instance, GlassboxManager glassboxHelper) {
    instance.glassboxHelper = glassboxHelper;
  }

  public static void injectGson(CardPinFragment instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectKeyValueStore(CardPinFragment instance, IKeyValueStore keyValueStore) {
    instance.keyValueStore = keyValueStore;
  }

  public static void injectNavigator(CardPinFragment instance, LoginNavigationControllerImpl navigator) {
    instance.navigator = navigator;
  }

  public static void injectSecurityManager(CardPinFragment instance, SecurityManager securityManager) {
    instance.securityManager = securityManager;
  }

  public static void injectRepository(CardPinFragment instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  public static void injectViewModelFactory(CardPinFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * The ItemInfo argument is kept under keyDeviceProvider, and the fragment reads it by that field
   * name.
   */
  public static void injectAnalyticsHelper(CardPinFragment instance, ItemInfo keyDeviceProvider) {
    instance.keyDeviceProvider = keyDeviceProvider;
  }
}
