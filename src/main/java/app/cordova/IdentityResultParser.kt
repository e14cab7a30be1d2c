/*
 * Turns the first JSON object of a JSONArray into an AuthResult, which is either a success
 * response, an error response or a parsing error. The status value chooses the branch and is
 * compared without regard to case. Any JSONException raised on the way, including one from an
 * empty array or a missing required key, becomes a parsing error that carries the exception.
 */
package app.cordova

import telletro.selfie.AuthResult
import telletro.selfie.IdentityCardImages
import telletro.selfie.SelfieCaptureErrorResponse
import telletro.selfie.SelfieCaptureParsingError
import telletro.selfie.SelfieCaptureSuccessResponse

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object IdentityResultParser {
    fun parseResponse(args: JSONArray): AuthResult {
        try {
            val jsonObject: JSONObject = args.getJSONObject(0)
            // Kept as text so the missing-status branch can return the raw payload.
            val jsonStr = jsonObject.toString()
            if (jsonObject.has("status")) {
                return if ("success".equals(jsonObject.getString("status"), ignoreCase = true)) {
                    val icImgsJson = jsonObject.optJSONObject("identityCardImages")
                    // Card images are optional: an absent or empty object gives null, but a
                    // non-empty object must hold all three keys or the whole parse fails.
                    val identityCardImages = if (icImgsJson != null && icImgsJson.length() > 0) {
                        val frontImageBinaryData =
                            icImgsJson.getString("frontImageBinaryData")
                        val frontImageWithFlashBinaryData =
                            icImgsJson.getString("frontImageWithFlashBinaryData")
                        val metaData = icImgsJson.getString("metaData")
                        IdentityCardImages(
                            frontImageBinaryData,
                            frontImageWithFlashBinaryData,
                            metaData
                        )
                    } else {
                        null
                    }
                    // Read back unchanged, so a status of "SUCCESS" keeps its upper case in the
                    // response even though the check above ignored case.
                    val status = jsonObject.getString("status")
                    val biometricVerificationProductVerTyp =
                        jsonObject.getString("biometricVerificationProductVerTyp")
                    val accountType = jsonObject.getString("accountType")
                    val encryptionKeyAlias = jsonObject.getString("encryptionKeyAlias")
                    val selfieBinaryData = jsonObject.getString("selfieBinaryData")
                    val identityCardVersion = jsonObject.getString("identityCardVersion")
                    SelfieCaptureSuccessResponse(
                        status,
                        biometricVerificationProductVerTyp,
                        accountType,
                        encryptionKeyAlias,
                        identityCardImages,
                        selfieBinaryData,
                        identityCardVersion
                    )
                } else {
                    // Any status other than success, such as "failed", ends up here and needs an
                    // errorDescription key.
                    val status = jsonObject.getString("status")
                    val errorDescription = jsonObject.getString("errorDescription")
                    SelfieCaptureErrorResponse(status, errorDescription)
                }
            } else {
                return SelfieCaptureParsingError(
                    "JSON response is missing 'status' key",
                    jsonStr,
                    null
                )
            }
        } catch (e: JSONException) {
            // No raw JSON is attached in this case, only the exception.
            return SelfieCaptureParsingError("Failed to parse JSON", null, e)
        }
    }
}
