/*
 * Serializable logging configuration holding a level, an enabled flag and an expiry time, compared
 * field by field; createDefault supplies a starting instance.
 */
package app.logging3

import android.util.Log
import kdkj.strings.StringIndexer
import kotlinx.serialization.Serializable

@Serializable
class LogSettings(val logLevel: Int, val isLoggingEnabled: Boolean, val expiryTime: Long) {
    companion object {
        @JvmStatic
        fun createDefault(): LogSettings {
            // Defaults to the Log.DEBUG level, with logging switched off and an expiry time of -1.
            return LogSettings(Log.DEBUG, false, -1)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LogSettings) return false
        if (logLevel != other.logLevel) return false
        if (isLoggingEnabled != other.isLoggingEnabled) return false
        return expiryTime == other.expiryTime
    }

    override fun hashCode(): Int {
        // Combines the same three fields that equals compares, using multiplier 31.
        var result = logLevel.hashCode()
        result = 31 * result + isLoggingEnabled.hashCode()
        result = 31 * result + expiryTime.hashCode()
        return result
    }

    override fun toString(): String {
        // Joins indexed label strings with each field value and closes with a parenthesis.
        return StringIndexer._getString("1656") + logLevel + StringIndexer._getString("1657") + isLoggingEnabled + StringIndexer._getString("1658") + expiryTime + ")"
    }


}
