// Stand-in for the Glassbox session-recording SDK's ConfigurationUtils (com.soltefen.mobile.service.
// configuration), which no registry serves: the storage settings taken from a configuration. Called
// members only.
package com.soltefen.mobile.service.configuration;

public class ConfigurationUtils {

    public final Configuration2 configuration;

    private ConfigurationUtils(Configuration2 configuration) {
        this.configuration = configuration;
    }

    /** The settings of the event store for this configuration. */
    public static ConfigurationUtils getStoreSettings(Configuration2 configuration) {
        return new ConfigurationUtils(configuration);
    }
}
