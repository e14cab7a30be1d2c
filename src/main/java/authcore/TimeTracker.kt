package authcore

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Time stamps for the sign-in instrumentation logs.
 */
object TimeTracker {

    /** The current local date and time, to the millisecond (yyyy-MM-dd HH:mm:ss.SSS). */
    @JvmStatic
    fun currentDateTime(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(Date())
}
