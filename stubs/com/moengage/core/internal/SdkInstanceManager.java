// Stand-in for the MoEngage SDK's SdkInstanceManager (no registry serves the SDK): the initialised SDK
// instances. No SDK is initialised here, so there is no default instance and none for any app id.
package com.moengage.core.internal;

import java.util.Collections;
import java.util.Map;

import model.SdkInstance;

public final class SdkInstanceManager {

    private SdkInstanceManager() {
    }

    /** Every initialised instance by app id; none here. */
    public static Map<String, SdkInstance> getAllInstances() {
        return Collections.emptyMap();
    }

    /** The default instance, or null when the SDK is not initialised. */
    public static SdkInstance e() {
        return null;
    }

    /** The instance for an app id, or null when there is none. */
    public static SdkInstance f(String appId) {
        return null;
    }
}
