/*
 * Wraps FCOCordovaFragmenModule.provideWebviewNativeInterface as a Factory. The module and three
 * dependency providers are captured at construction or through create(). Each get() resolves the
 * providers, then hands the values to the static proxy, which calls the module and checks the
 * result for null. Code that already holds resolved values can call the proxy directly.
 */
package com.renvetro.mobile.pt3.starter.common.cordova;

import events.EventBus;

import app.di8.Factory;
import app.di8.Preconditions;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.storage.room.base.IRoomKeyValueStore;

import javax.inject.Provider;

/** This class creates the object by fetching the type and reference from the module. */
public final class FCOCordovaFragmenModule_ProvideWebviewNativeInterfaceFactory
    implements Factory<WebviewNativeInterface> {
  private final FCOCordovaFragmenModule module;

  /**
   * Queried on each get(), so whether interfaces share the bus depends on how this provider is
   * bound.
   */
  private final Provider<EventBus> eventBusProvider;

  private final Provider<IRoomKeyValueStore> roomKeyValueStoreProvider;

  private final Provider<IKeyValueStore> keyValueStoreProvider;

  public FCOCordovaFragmenModule_ProvideWebviewNativeInterfaceFactory(
      FCOCordovaFragmenModule module,
      Provider<EventBus> eventBusProvider,
      Provider<IRoomKeyValueStore> roomKeyValueStoreProvider,
      Provider<IKeyValueStore> keyValueStoreProvider) {
    this.module = module;
    this.eventBusProvider = eventBusProvider;
    this.roomKeyValueStoreProvider = roomKeyValueStoreProvider;
    this.keyValueStoreProvider = keyValueStoreProvider;
  }

  @Override
  public WebviewNativeInterface get() {
    // Providers are resolved in the order event bus, Room store, key-value store. If any of them
    // throws, the build stops before the module is called.
    return proxyProvideWebviewNativeInterface(
        module,
        eventBusProvider.get(),
        roomKeyValueStoreProvider.get(),
        keyValueStoreProvider.get());
  }

  /**
   * Equivalent to the constructor, with exactly the same parameter order.
   */
  public static FCOCordovaFragmenModule_ProvideWebviewNativeInterfaceFactory create(
      FCOCordovaFragmenModule module,
      Provider<EventBus> eventBusProvider,
      Provider<IRoomKeyValueStore> roomKeyValueStoreProvider,
      Provider<IKeyValueStore> keyValueStoreProvider) {
    return new FCOCordovaFragmenModule_ProvideWebviewNativeInterfaceFactory(
        module, eventBusProvider, roomKeyValueStoreProvider, keyValueStoreProvider);
  }

  public static WebviewNativeInterface proxyProvideWebviewNativeInterface(
      FCOCordovaFragmenModule instance,
      EventBus eventBus,
      IRoomKeyValueStore roomKeyValueStore,
      IKeyValueStore keyValueStore) {
    return Preconditions.checkNotNull(
        instance.provideWebviewNativeInterface(eventBus, roomKeyValueStore, keyValueStore),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
