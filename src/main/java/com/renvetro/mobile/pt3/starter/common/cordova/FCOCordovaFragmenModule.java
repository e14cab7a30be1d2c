/*
 * Builds the WebView helper objects for FCOCordovaFragment in the same way as the Cordova fragment
 * module, and names that fragment for the injector subcomponent declared alongside it.
 */
package com.renvetro.mobile.pt3.starter.common.cordova;

import events.EventBus;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.storage.room.base.IRoomKeyValueStore;

/**
 * FCO Cordova module
 */
public class FCOCordovaFragmenModule {

    WebviewHelper provideWebviewHelper() {
        return new WebviewHelper();
    }

    /**
     * Each call constructs a separate WebviewNativeInterface from the given event bus and
     * key-value stores.
     */
    WebviewNativeInterface provideWebviewNativeInterface(EventBus eventBus, IRoomKeyValueStore roomKeyValueStore, IKeyValueStore keyValueStore) {
        return new WebviewNativeInterface(eventBus, roomKeyValueStore, keyValueStore);
    }

    // Contributes the injector for FCOCordovaFragment.
    public abstract static class FCOCordovaFragmenModuleProvider {

        abstract FCOCordovaFragment provideFCOCordovaFragment();
    }
}
