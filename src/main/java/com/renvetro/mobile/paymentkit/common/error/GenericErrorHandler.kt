/*
 * Builds dialog texts for an error from a content JSON object. Default texts are read first, each
 * with a hard-coded fallback. They are then replaced by keys suffixed with the error code or, when
 * there is no code, by the exception's own title and content. The result is always a recoverable
 * one-button alert.
 */
package com.renvetro.mobile.paymentkit.common.error

import android.text.TextUtils

import app.logging2.Logger2
import app.payment.error.ErrorHandlerInputData
import com.renvetro.mobile.paymentkit.common.content.ContentHelper
import com.renvetro.mobile.paymentkit.common.error.errorhandler.model.ErrorData

import javax.inject.Inject
import javax.inject.Named

import org.json.JSONObject

class GenericErrorHandler @Inject constructor(@Named("Error_100") private val errorHelper: ContentHelper) {

    suspend fun fetchErrorContent(errorInput: ErrorHandlerInputData): ErrorData {
        val exception = errorInput.exception
        val errorCode = exception?.code
        // When the content JSON is null every text stays empty, while the error code is still
        // passed through.
        val jsonObject: JSONObject? = errorHelper.getContentJson()

        var title = ""
        var content = ""
        var okButton = ""
        var cancelButton = ""
        var altText = ""

        jsonObject?.let {
            // Default texts first, then overridden by the entries for the error code
            title = try {
                jsonObject.getString("Title_Default")
            } catch (ex: Exception) {
                Logger2.error("Error retrieving Default Title, key : [Title_Default]")
                "Error"
            }
            content = try {
                jsonObject.getString("Msg_Default")
            } catch (ex: Exception) {
                Logger2.error("Error retrieving Default Title, key : [Msg_Default]")
                "Generic Error"
            }
            okButton = try {
                jsonObject.getString("Txtok_Default")
            } catch (ex: Exception) {
                Logger2.error("Error retrieving Default Title, key : [Txtok_Default]")
                "Ok"
            }
            cancelButton = try {
                jsonObject.getString("Txtcancel_Default")
            } catch (ex: Exception) {
                Logger2.error("Error retrieving Default Title, key : [Txtcancel_Default]")
                "Cancel"
            }
            // The accessibility title falls back to an empty string, unlike the other four texts,
            // which have English fallbacks.
            altText = try {
                jsonObject.getString("A11Y_Title_Default_Error")
            } catch (ex: Exception) {
                Logger2.error("Error retrieving Default Title, key : [A11Y_Title_Default_Error]")
                ""
            }

            when {
                // Example: code "E7" looks up Title_E7, Msg_E7, Txtok_E7 and Txtcancel_E7, and any
                // missing key keeps its default. A non-empty code means the exception's own title
                // and content are never used.
                !TextUtils.isEmpty(errorCode) -> {
                    try {
                        if (jsonObject.has("Title_" + errorCode)) {
                            title = jsonObject.getString("Title_" + errorCode)
                        }
                        if (jsonObject.has("Msg_" + errorCode)) {
                            content = jsonObject.getString("Msg_" + errorCode)
                        }
                        if (jsonObject.has("Txtok_" + errorCode)) {
                            okButton = jsonObject.getString("Txtok_" + errorCode)
                        }
                        if (jsonObject.has("Txtcancel_" + errorCode)) {
                            cancelButton = jsonObject.getString("Txtcancel_" + errorCode)
                        }
                    } catch (ex: Exception) {
                        // If a read throws, overrides applied before it stay and the remaining
                        // texts keep their defaults.
                        Logger2.error(
                            "Error getting ${"Title_" + errorCode} or ${"Msg_" + errorCode} from Error Contents"
                        )
                    }
                }
                // Reached only with an empty or null code, and then only when both title and
                // content are set; button texts stay at their defaults.
                exception != null && exception.title != null && exception.content != null -> {
                    title = exception.title!!
                    content = exception.content!!
                }
            }
        }
        // Error type and display type are fixed strings for every result, whichever branch ran.
        return ErrorData(
            title = title,
            msg = content,
            positiveButton = okButton,
            negativeButton = cancelButton,
            errorType = "recoverable",
            displayType = "oneButtonAlert",
            errorCode = errorCode
        )
    }
}
