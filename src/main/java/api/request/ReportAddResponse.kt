/*
 * Holds a report-add outcome; the response code defaults to 200.
 */
package api.request

data class ReportAddResponse(
    val isSuccess: Boolean,
    val responseCode: Int = 200,
    val message: String? = ""
)
