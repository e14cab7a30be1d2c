/*
 * PluginBridge subtype that declares nothing beyond the plugin bridge itself.
 */
package com.soltefen.mobile.external.reactnative;

import com.soltefen.mobile.external.plugins.PluginBridge;

public interface ReactNativeBridge extends PluginBridge {

}
