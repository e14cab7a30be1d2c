/*
 * Builds the WebView helper objects that CordovaFragment uses, and names that fragment for the
 * injector subcomponent declared alongside it.
 */
package com.renvetro.mobile.pt3.starter.common.cordova;

import events.EventBus;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.storage.room.base.IRoomKeyValueStore;

/**
 * This dagger module creates objects of Cordova WebView Interface.
 */
public class CordovaFragmentModule {

    WebviewHelper provideWebviewHelper() {
        return new WebviewHelper();
    }

    /**
     * Hands the event bus and both key-value stores straight to the WebviewNativeInterface
     * constructor; each call creates a new instance.
     */
    WebviewNativeInterface provideWebviewNativeInterface(EventBus eventBus, IRoomKeyValueStore roomKeyValueStore, IKeyValueStore keyValueStore) {
        return new WebviewNativeInterface(eventBus, roomKeyValueStore, keyValueStore);
    }

    // Contributes the injector for CordovaFragment.
    public abstract static class CordovaFragmentProvider {

        abstract CordovaFragment provideCordovaFragment();
    }
}
