// Stand-in for the MoEngage SDK's remote-config defaults (renamed remoteconfig.c_2 in the app; no
// registry serves the SDK). No remote config is fetched here, so the default set is empty.
package com.moengage.core.internal.remoteconfig;

import java.util.Collections;
import java.util.Set;

public final class c_2 {

    private c_2() {
    }

    /** The default set the SDK config starts from. */
    public static Set<String> a() {
        return Collections.emptySet();
    }
}
