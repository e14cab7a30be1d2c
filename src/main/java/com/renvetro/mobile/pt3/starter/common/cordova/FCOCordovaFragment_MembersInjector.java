/*
 * Fills the seven injected fields of FCOCordovaFragment from providers. The constructor, or
 * create(), stores one provider for each field. injectMembers calls get() on each provider in a
 * fixed order and writes each result through a static inject method. Those static methods also
 * work alone to set a single field. They write the fields directly, so the fields must stay
 * visible within the package.
 */
package com.renvetro.mobile.pt3.starter.common.cordova;

import accessibility.AccessibilityManager2;

import features.FeatureFlags;

import injection.InstanceInjector;

import app.api.ServiceApi;

import app.cache.WebInterceptor;

import app.cookie2.CookieSettings;

import javax.inject.Provider;

public final class FCOCordovaFragment_MembersInjector implements InstanceInjector<FCOCordovaFragment> {
  private final Provider<FeatureFlags> mIOdessyManagerProvider;

  private final Provider<AccessibilityManager2> mAccessibilityManagerProvider;

  private final Provider<WebInterceptor> cacheInterceptManagerProvider;

  private final Provider<CookieSettings> mCookieStoreProvider;

  private final Provider<WebviewHelper> mWebviewHelperProvider;

  private final Provider<ServiceApi> mE2EManagerProvider;

  private final Provider<WebviewNativeInterface> mWebviewNativeInterfaceProvider;

  public FCOCordovaFragment_MembersInjector(Provider<FeatureFlags> mIOdessyManagerProvider,
      Provider<AccessibilityManager2> mAccessibilityManagerProvider,
      Provider<WebInterceptor> cacheInterceptManagerProvider,
      Provider<CookieSettings> mCookieStoreProvider, Provider<WebviewHelper> mWebviewHelperProvider,
      Provider<ServiceApi> mE2EManagerProvider,
      Provider<WebviewNativeInterface> mWebviewNativeInterfaceProvider) {
    this.mIOdessyManagerProvider = mIOdessyManagerProvider;
    this.mAccessibilityManagerProvider = mAccessibilityManagerProvider;
    this.cacheInterceptManagerProvider = cacheInterceptManagerProvider;
    this.mCookieStoreProvider = mCookieStoreProvider;
    this.mWebviewHelperProvider = mWebviewHelperProvider;
    this.mE2EManagerProvider = mE2EManagerProvider;
    this.mWebviewNativeInterfaceProvider = mWebviewNativeInterfaceProvider;
  }

  /**
   * Factory that gives the same result as calling the constructor with the seven providers in the
   * same order.
   */
  public static InstanceInjector<FCOCordovaFragment> create(
      Provider<FeatureFlags> mIOdessyManagerProvider,
      Provider<AccessibilityManager2> mAccessibilityManagerProvider,
      Provider<WebInterceptor> cacheInterceptManagerProvider,
      Provider<CookieSettings> mCookieStoreProvider, Provider<WebviewHelper> mWebviewHelperProvider,
      Provider<ServiceApi> mE2EManagerProvider,
      Provider<WebviewNativeInterface> mWebviewNativeInterfaceProvider) {
    return new FCOCordovaFragment_MembersInjector(mIOdessyManagerProvider, mAccessibilityManagerProvider, cacheInterceptManagerProvider, mCookieStoreProvider, mWebviewHelperProvider, mE2EManagerProvider, mWebviewNativeInterfaceProvider);
  }

  @Override
  public void injectMembers(FCOCordovaFragment instance) {
    // Each get() supplies the value for one field; whether the instance is shared or new depends
    // on the provider.
    injectMIOdessyManager(instance, mIOdessyManagerProvider.get());
    injectMAccessibilityManager(instance, mAccessibilityManagerProvider.get());
    injectCacheInterceptManager(instance, cacheInterceptManagerProvider.get());
    injectMCookieStore(instance, mCookieStoreProvider.get());
    injectMWebviewHelper(instance, mWebviewHelperProvider.get());
    injectME2EManager(instance, mE2EManagerProvider.get());
    injectMWebviewNativeInterface(instance, mWebviewNativeInterfaceProvider.get());
  }

  /**
   * Every static inject method assigns exactly one field on the given instance and does nothing
   * else.
   */
  public static void injectMIOdessyManager(FCOCordovaFragment instance,
      FeatureFlags mIOdessyManager) {
    instance.mIOdessyManager = mIOdessyManager;
  }

  public static void injectMAccessibilityManager(FCOCordovaFragment instance,
      AccessibilityManager2 mAccessibilityManager) {
    instance.mAccessibilityManager = mAccessibilityManager;
  }

  public static void injectCacheInterceptManager(FCOCordovaFragment instance,
      WebInterceptor cacheInterceptManager) {
    instance.cacheInterceptManager = cacheInterceptManager;
  }

  public static void injectMCookieStore(FCOCordovaFragment instance, CookieSettings mCookieStore) {
    instance.mCookieStore = mCookieStore;
  }

  public static void injectMWebviewHelper(FCOCordovaFragment instance, WebviewHelper mWebviewHelper) {
    instance.mWebviewHelper = mWebviewHelper;
  }

  public static void injectME2EManager(FCOCordovaFragment instance, ServiceApi mE2EManager) {
    instance.mE2EManager = mE2EManager;
  }

  public static void injectMWebviewNativeInterface(FCOCordovaFragment instance,
      WebviewNativeInterface mWebviewNativeInterface) {
    instance.mWebviewNativeInterface = mWebviewNativeInterface;
  }
}
