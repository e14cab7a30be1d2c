/*
 * Fills every dependency field of a CordovaFragment from a set of providers. The seventeen
 * providers are captured once, through the constructor or the equivalent static create(). Each
 * call to injectMembers pulls one value from every provider and writes it into the matching
 * fragment field through the static inject methods. Because those methods assign the fragment's
 * fields directly from another class, the fields must stay non-private and in this package.
 * Injection must happen before the fragment reads any of these fields, since nothing here defers
 * or checks them.
 */
package com.renvetro.mobile.pt3.starter.common.cordova;

import accessibility.AccessibilityManager2;

import features.FeatureFlags;

import app.content.ContentApi;

import injection.MembersInjector;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.storage.room.base.IRoomKeyValueStore;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;

import javax.inject.Provider;

import app.cookie2.CookieSettings;

import app.cache.WebInterceptor;

import app.bridge.StorageSession;

import rules.RulesManager;

import flash.FlashManager;

import app.api.ServiceApi;

import events.EventBus;

import glassbox.GlassboxManager;

import app.config4.ConfigStore;

/**
 * This class contains entities used in the fragment and perform field injection.
 */
public final class CordovaFragment_MembersInjector
    implements MembersInjector<CordovaFragment> {
  /**
   * There is one provider per injected field, and each is queried once per injectMembers call, so
   * whether fragments share an instance is decided by the provider.
   */
  private final Provider<IRoomKeyValueStore> roomKeyValueStoreProvider;

  private final Provider<IKeyValueStore> keyValueStoreProvider;

  private final Provider<WebInterceptor> cacheInterceptManagerProvider;

  private final Provider<StorageSession> mSessionManagerProvider;

  /**
   * Field names follow the fragment's members, not the provided types. This provider supplies a
   * FeatureFlags for mIOdessyManager, just as mE2EManagerProvider supplies a ServiceApi and
   * mOTAManagerProvider supplies a ConfigStore.
   */
  private final Provider<FeatureFlags> mIOdessyManagerProvider;

  private final Provider<ContentApi> mContentManagerProvider;

  private final Provider<AppFlowPerfLogger> mAppFlowPerfLoggerProvider;

  private final Provider<AccessibilityManager2> mAccessibilityManagerProvider;

  private final Provider<RulesManager> mRulesManagerProvider;

  private final Provider<FlashManager> mFlashManagerProvider;

  private final Provider<CookieSettings> mCookieStoreProvider;

  private final Provider<WebviewHelper> mWebviewHelperProvider;

  private final Provider<ServiceApi> mE2EManagerProvider;

  private final Provider<WebviewNativeInterface> mWebviewNativeInterfaceProvider;

  private final Provider<EventBus> mEventBusProvider;

  private final Provider<GlassboxManager> mGlassboxManagerProvider;

  private final Provider<ConfigStore> mOTAManagerProvider;

  /**
   * Stores the providers without calling them, so nothing is resolved until injectMembers runs.
   * Each parameter has a distinct Provider type, so passing them in the wrong order fails to
   * compile.
   */
  public CordovaFragment_MembersInjector(
      Provider<IRoomKeyValueStore> roomKeyValueStoreProvider,
      Provider<IKeyValueStore> keyValueStoreProvider,
      Provider<WebInterceptor> cacheInterceptManagerProvider,
      Provider<StorageSession> mSessionManagerProvider,
      Provider<FeatureFlags> mIOdessyManagerProvider,
      Provider<ContentApi> mContentManagerProvider,
      Provider<AppFlowPerfLogger> mAppFlowPerfLoggerProvider,
      Provider<AccessibilityManager2> mAccessibilityManagerProvider,
      Provider<RulesManager> mRulesManagerProvider,
      Provider<FlashManager> mFlashManagerProvider,
      Provider<CookieSettings> mCookieStoreProvider,
      Provider<WebviewHelper> mWebviewHelperProvider,
      Provider<ServiceApi> mE2EManagerProvider,
      Provider<WebviewNativeInterface> mWebviewNativeInterfaceProvider,
      Provider<EventBus> mEventBusProvider,
      Provider<GlassboxManager> mGlassboxManagerProvider,
      Provider<ConfigStore> mOTAManagerProvider) {
    this.roomKeyValueStoreProvider = roomKeyValueStoreProvider;
    this.keyValueStoreProvider = keyValueStoreProvider;
    this.cacheInterceptManagerProvider = cacheInterceptManagerProvider;
    this.mSessionManagerProvider = mSessionManagerProvider;
    this.mIOdessyManagerProvider = mIOdessyManagerProvider;
    this.mContentManagerProvider = mContentManagerProvider;
    this.mAppFlowPerfLoggerProvider = mAppFlowPerfLoggerProvider;
    this.mAccessibilityManagerProvider = mAccessibilityManagerProvider;
    this.mRulesManagerProvider = mRulesManagerProvider;
    this.mFlashManagerProvider = mFlashManagerProvider;
    this.mCookieStoreProvider = mCookieStoreProvider;
    this.mWebviewHelperProvider = mWebviewHelperProvider;
    this.mE2EManagerProvider = mE2EManagerProvider;
    this.mWebviewNativeInterfaceProvider = mWebviewNativeInterfaceProvider;
    this.mEventBusProvider = mEventBusProvider;
    this.mGlassboxManagerProvider = mGlassboxManagerProvider;
    this.mOTAManagerProvider = mOTAManagerProvider;
  }

  /**
   * Returns the injector typed as MembersInjector<CordovaFragment>, taking the providers in the
   * same order as the constructor.
   */
  public static MembersInjector<CordovaFragment> create(
      Provider<IRoomKeyValueStore> roomKeyValueStoreProvider,
      Provider<IKeyValueStore> keyValueStoreProvider,
      Provider<WebInterceptor> cacheInterceptManagerProvider,
      Provider<StorageSession> mSessionManagerProvider,
      Provider<FeatureFlags> mIOdessyManagerProvider,
      Provider<ContentApi> mContentManagerProvider,
      Provider<AppFlowPerfLogger> mAppFlowPerfLoggerProvider,
      Provider<AccessibilityManager2> mAccessibilityManagerProvider,
      Provider<RulesManager> mRulesManagerProvider,
      Provider<FlashManager> mFlashManagerProvider,
      Provider<CookieSettings> mCookieStoreProvider,
      Provider<WebviewHelper> mWebviewHelperProvider,
      Provider<ServiceApi> mE2EManagerProvider,
      Provider<WebviewNativeInterface> mWebviewNativeInterfaceProvider,
      Provider<EventBus> mEventBusProvider,
      Provider<GlassboxManager> mGlassboxManagerProvider,
      Provider<ConfigStore> mOTAManagerProvider) {
    return new CordovaFragment_MembersInjector(
        roomKeyValueStoreProvider,
        keyValueStoreProvider,
        cacheInterceptManagerProvider,
        mSessionManagerProvider,
        mIOdessyManagerProvider,
        mContentManagerProvider,
        mAppFlowPerfLoggerProvider,
        mAccessibilityManagerProvider,
        mRulesManagerProvider,
        mFlashManagerProvider,
        mCookieStoreProvider,
        mWebviewHelperProvider,
        mE2EManagerProvider,
        mWebviewNativeInterfaceProvider,
        mEventBusProvider,
        mGlassboxManagerProvider,
        mOTAManagerProvider);
  }

  /**
   * The seventeen assignments run in a fixed order, from the key-value stores first to the config
   * store last. If a provider throws, the fields before it are already set and those after it keep
   * their previous values.
   */
  @Override
  public void injectMembers(CordovaFragment instance) {
    // Every value is fetched fresh from its provider at this point, so a second injectMembers call
    // on the same fragment may replace earlier objects.
    injectRoomKeyValueStore(instance, roomKeyValueStoreProvider.get());
    injectKeyValueStore(instance, keyValueStoreProvider.get());
    // The fragment receives its WebInterceptor here; CitiFCOCustomWebViewClient takes such an
    // interceptor in its constructor and sets its callback there.
    injectCacheInterceptManager(instance, cacheInterceptManagerProvider.get());
    injectMSessionManager(instance, mSessionManagerProvider.get());
    injectMIOdessyManager(instance, mIOdessyManagerProvider.get());
    injectMContentManager(instance, mContentManagerProvider.get());
    injectMAppFlowPerfLogger(instance, mAppFlowPerfLoggerProvider.get());
    injectMAccessibilityManager(instance, mAccessibilityManagerProvider.get());
    injectMRulesManager(instance, mRulesManagerProvider.get());
    injectMFlashManager(instance, mFlashManagerProvider.get());
    injectMCookieStore(instance, mCookieStoreProvider.get());
    // Each assignment is independent of the others, so the order matters only in the
    // partial-failure case described above.
    injectMWebviewHelper(instance, mWebviewHelperProvider.get());
    injectME2EManager(instance, mE2EManagerProvider.get());
    injectMWebviewNativeInterface(instance, mWebviewNativeInterfaceProvider.get());
    injectMEventBus(instance, mEventBusProvider.get());
    injectMGlassboxManager(instance, mGlassboxManagerProvider.get());
    injectMOTAManager(instance, mOTAManagerProvider.get());
  }

  /**
   * Public and static, so a single field can be set without building the whole injector. The value
   * is written unconditionally, null included.
   */
  public static void injectRoomKeyValueStore(
      CordovaFragment instance, IRoomKeyValueStore roomKeyValueStore) {
    instance.roomKeyValueStore = roomKeyValueStore;
  }

  /**
   * This is the plain key-value store, distinct by type from the Room-backed store set just before
   * it.
   */
  public static void injectKeyValueStore(
      CordovaFragment instance, IKeyValueStore keyValueStore) {
    instance.keyValueStore = keyValueStore;
  }

  /**
   * Overwrites any interceptor the fragment already holds; no check is made for a previous value.
   */
  public static void injectCacheInterceptManager(
      CordovaFragment instance, WebInterceptor cacheInterceptManager) {
    instance.cacheInterceptManager = cacheInterceptManager;
  }

  public static void injectMSessionManager(
      CordovaFragment instance, StorageSession mSessionManager) {
    instance.mSessionManager = mSessionManager;
  }

  public static void injectMIOdessyManager(
      CordovaFragment instance, FeatureFlags mIOdessyManager) {
    instance.mIOdessyManager = mIOdessyManager;
  }

  public static void injectMContentManager(
      CordovaFragment instance, ContentApi mContentManager) {
    instance.mContentManager = mContentManager;
  }

  public static void injectMAppFlowPerfLogger(
      CordovaFragment instance, AppFlowPerfLogger mAppFlowPerfLogger) {
    instance.mAppFlowPerfLogger = mAppFlowPerfLogger;
  }

  public static void injectMAccessibilityManager(
      CordovaFragment instance, AccessibilityManager2 mAccessibilityManager) {
    instance.mAccessibilityManager = mAccessibilityManager;
  }

  public static void injectMRulesManager(
      CordovaFragment instance, RulesManager mRulesManager) {
    instance.mRulesManager = mRulesManager;
  }

  public static void injectMFlashManager(
      CordovaFragment instance, FlashManager mFlashManager) {
    instance.mFlashManager = mFlashManager;
  }

  public static void injectMCookieStore(
      CordovaFragment instance, CookieSettings mCookieStore) {
    instance.mCookieStore = mCookieStore;
  }

  public static void injectMWebviewHelper(
      CordovaFragment instance, WebviewHelper mWebviewHelper) {
    instance.mWebviewHelper = mWebviewHelper;
  }

  /**
   * The ServiceApi value lands in mE2EManager, so that fragment field's declared type must accept
   * a ServiceApi for this assignment to compile.
   */
  public static void injectME2EManager(CordovaFragment instance, ServiceApi mE2EManager) {
    instance.mE2EManager = mE2EManager;
  }

  public static void injectMWebviewNativeInterface(
      CordovaFragment instance, WebviewNativeInterface mWebviewNativeInterface) {
    instance.mWebviewNativeInterface = mWebviewNativeInterface;
  }

  public static void injectMEventBus(CordovaFragment instance, EventBus mEventBus) {
    instance.mEventBus = mEventBus;
  }

  public static void injectMGlassboxManager(
      CordovaFragment instance, GlassboxManager mGlassboxManager) {
    instance.mGlassboxManager = mGlassboxManager;
  }

  /**
   * Likewise, mOTAManager must be declared with a type that accepts a ConfigStore.
   */
  public static void injectMOTAManager(CordovaFragment instance, ConfigStore mOTAManager) {
    instance.mOTAManager = mOTAManager;
  }
}
