package app.entitlement

import android.webkit.JavascriptInterface
import com.ralvirio.mobile.domain_common.common.base.JsBridge
import com.google.gson.JsonObject
import entitlement.EntitlementRepository
import kdkj.strings.StringIndexer

/**
 * JavaScript -> Kotlin bridge used by Entitlement WebView/MiniApp pages.
 *
 * This class exposes entitlement-related APIs to web/mini app context and
 * returns responses back to JS through callback mechanisms.
 *
 * High-level flow:
 * 1) JS page calls a bridge method with a callbackId
 * 2) Kotlin fetches Entitlement Data.
 * 3) Kotlin sends the data back to the in-flight JS callback using callbackId
 *
 * Error strategy:
 * - Bridge methods are fail-soft: they do not throw to JS.
 * - On exceptions, callback receives a reply message (or default message) so JS
 * can complete/clear loading state instead of hanging.
 */
class EntitlementBridge(
    private val jsExecutor: JsBridge,
    private val entitlementManager: EntitlementRepository
) {

    /**
     * JS API: getAccessType(callbackId: string, identifier: string)
     *
     * Returns a string access type for the given entitlement identifier.
     * Callback is resolved via callbackId using sendCallbackString.
     */
    @JavascriptInterface
    fun getAccessType(callbackId: String, identifier: String): Unit {
        try {
            // A null access type is sent to JS as an empty string, so the callback always receives
            // a string.
            val accessType = entitlementManager.getAccessType(identifier)
            jsExecutor.sendCallbackString(
                callbackId = callbackId,
                data = accessType.orEmpty()
            )
        } catch (e: Exception) {
            // Any failure still resolves the callback, using the exception message or a fixed
            // fallback text when the message is null.
            jsExecutor.replyString(
                callbackId = callbackId,
                data = e.message ?: StringIndexer._getString("5605")
            )
        }
    }

    /**
     * JS API: getEntitlementsForCurrentUser(callbackId)
     *
     * Returns the current user's entitlement payload, if accessible, wrapped in a new object.
     * Result is delivered to JS through callbackId
     */
    @JavascriptInterface
    fun getEntitlementsForCurrentUser(callbackId: String) {
        try {
            // This is null if there is no entitlement, no jsonObject, or no such field. Gson's add
            // stores null as JsonNull, so the wrapper key is always present.
            val responseObj = entitlementManager.getEntitlement()
                ?.jsonObject
                ?.get(StringIndexer._getString("5607"))

            var filteredObject = JsonObject()
            filteredObject.add(StringIndexer._getString("5608"), responseObj)
            val jsonPrint = StringIndexer._getString("5609") + filteredObject
            println(jsonPrint)
            jsExecutor.sendCallbackString(
                callbackId = callbackId,
                data = filteredObject.toString()
            )
        } catch (e: Exception) {
            jsExecutor.replyString(
                callbackId = callbackId,
                data = e.message ?: StringIndexer._getString("5611")
            )
        }
    }

    /**
     * JS API: getEntitlementsForIdentifier(callbackId, identifier)
     *
     * Returns entitlement data for a specific identifier
     * Response sent back using callbackId with sendCallbackString.
     */
    @JavascriptInterface
    fun getEntitlementsForIdentifier(callbackId: String, identifier: String) {
        try {
            val data = entitlementManager
                .getEntitlementJson(identifier = identifier)
                .toString()
            jsExecutor.sendCallbackString(
                callbackId = callbackId,
                data = data
            )
        } catch (e: Exception) {
            // The callback is resolved even when lookup or conversion fails, so the JS side is
            // never left waiting.
            jsExecutor.replyString(
                callbackId = callbackId,
                data = e.message ?: StringIndexer._getString("5614")
            )
        }
    }
}
