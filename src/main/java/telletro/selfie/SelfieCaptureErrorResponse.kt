/*
 * Result for a failed selfie capture, holding status and error text, typed as AuthResult.
 */
package telletro.selfie

data class SelfieCaptureErrorResponse(
    val status: String,
    val errorDescription: String
) : AuthResult
