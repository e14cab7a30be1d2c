package com.ts.mobile.tarsusplugin;

import com.ts.mobile.sdk.AuthenticationError;

import org.json.JSONObject;

import promise.Promise;

/**
 * The interface for all tarsus plugins.
 */
public interface TarsusPlugin {

    /**
     * Interface constant, implicitly final. initialize reports failure through AuthenticationError
     * on the returned promise.
     */
    public static final String __tarsusInterfaceName = "TarsusPlugin";

    /**
     * Returns info about this plugin
     */
    PluginInfo getPluginInfo();

    /**
     * Called when the plugin is started.
     */
    Promise<Boolean, AuthenticationError> initialize(TarsusPluginHost host, JSONObject options);
}
