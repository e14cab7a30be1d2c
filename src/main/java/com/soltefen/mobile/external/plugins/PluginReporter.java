package com.soltefen.mobile.external.plugins;

import java.util.Map;

/**
 * Reports plugin data.
 */
public interface PluginReporter {

    /**
     * Reports plugin data.
     *
     * @param pluginName - name of the plugin that reports this data.
     * @param values     - the reported values keyed by field name.
     */
    void report(String pluginName, Map<String, Object> values);
}
