package com.soltefen.mobile.external.plugins;

import com.soltefen.mobile.components.ExternalComponent;

/**
 * Bridge between a platform specific plugin side and the SDK.
 */
public interface PluginBridge {

    /**
     * The engine component of this bridge.
     */
    ExternalComponent getEngine();

    /**
     * Handles a plugin message. Does nothing by default.
     *
     * @param pluginName        - the plugin that sends this message.
     * @param commandName       - a name of the platform specific command.
     * @param serializedPayload - the serialized command payload.
     */
    default void onPluginMessage(String pluginName, String commandName, String serializedPayload) {

    }
}
