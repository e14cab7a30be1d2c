/*
 * Declares one callback that logs an OkHttp request with its start and end times; the response may
 * be null.
 */
package app.context2

import okhttp3.Request
import okhttp3.Response

interface HttpLogger {
    fun log(
        startTimeMillis: Long,
        endTimeMillis: Long,
        request: Request,
        response: Response? = null
    )
}
