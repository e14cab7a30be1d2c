/*
 * Holds process-wide SDK flags in a singleton, with no locking. Tracking can be refreshed from the
 * context or set directly, and ready is set by callers. Paused stays false and both defaults stay
 * true, since only this object can write them and it never does.
 */
package app.instances

import android.content.Context
import com.moengage.core.internal.utils.CoreUtils

object SdkFlags {
    private var tracking = false
    private var ready = false
    private var paused = false
    private var defaultOn = true
    private var defaultEnabled = true

    fun refreshTracking(context: Context) {
        tracking = CoreUtils.S(context)
    }

    fun isTracking(): Boolean = tracking
    fun isReady(): Boolean = ready
    fun setTracking(value: Boolean) { tracking = value }
    fun setReady(value: Boolean) { ready = value }
    fun isPaused(): Boolean = paused
    fun isDefaultEnabled(): Boolean = defaultEnabled
    fun isDefaultOn(): Boolean = defaultOn
}
