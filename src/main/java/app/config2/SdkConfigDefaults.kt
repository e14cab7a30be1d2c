/*
 * Supplies the fallback SdkConfig; the private constructor blocks instances, and @JvmStatic lets
 * Java call defaultConfig on the class.
 */
package app.config2

import com.moengage.core.internal.remoteconfig.c_2

class SdkConfigDefaults private constructor() {
    companion object {
        @JvmStatic
        fun defaultConfig(): SdkConfig {
            // Each call builds a new config with fresh sets.
            return SdkConfig(
                1800000L,
                60L,
                30,
                HashSet(),
                HashSet(c_2.a()),
                43200L,
                HashSet(),
                HashSet(),
                true,
                HashSet(),
                43200L,
                1000,
                false,
                3L,
                emptySet()
            )
        }
    }
}
