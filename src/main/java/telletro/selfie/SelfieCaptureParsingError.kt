/*
 * AuthResult for a capture reply that could not be parsed; the raw JSON and the exception may be
 * null.
 */
package telletro.selfie

import org.json.JSONException

data class SelfieCaptureParsingError(
    val reason: String,
    val rawJson: String?,
    val exception: JSONException?
) : AuthResult
