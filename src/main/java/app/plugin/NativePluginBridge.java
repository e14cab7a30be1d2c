/*
 * Reads a value by key; the only handled key forwards the given default value to the native
 * framework plugin's pending callback, and every call returns null.
 */
package app.plugin;

import app.settings.storage.ValueReader;

import java.util.HashMap;

import org.apache.cordova.PluginResult;
import org.apache.cordova.plugin.NativeFrameworkPlugin;

public class NativePluginBridge implements ValueReader {

    @Override
    public <T> T readValue(String key, HashMap variables, T defaultValue) {

        switch (key) {

            case "postDataToNativePlugin":
                // The default value must be a PluginResult here, or this cast throws
                // ClassCastException.
                NativeFrameworkPlugin.pendingCallback.sendPluginResult((PluginResult) defaultValue);

                break;
            default:
                return null;
        }
        return null;
    }
}
