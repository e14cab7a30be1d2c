/*
 * Answers a WebView JavaScript call with session parameters taken from the headers that CgwStore
 * builds. The parameters go back as a JSON string under the caller's callback id. Any exception
 * sends its message back instead.
 */
package app.jsbridge

import android.webkit.JavascriptInterface
import app.cgw.store.CgwStore
import app.logging2.Logger2
import com.ralvirio.mobile.domain_common.common.base.JsBridge
import org.json.JSONObject

class PostAuthenticationJsService(private val jsExecutor: JsBridge, private val cgwStore: CgwStore) {

    @JavascriptInterface
    fun getAuthenticatedSessionParams(callbackId: String) {

        try {
            Logger2.verbose("function---> PostAuthenticationJsService getAuthenticatedSessionParams")
            val response = JSONObject()
            val headerParam = cgwStore.buildHeaders()
            // When buildHeaders returns null, the reply is an empty JSON object, "{}".
            if (headerParam != null) {
                response.put("Authorization-Session-Id", headerParam["Authorization-Session-Id"])
                response.put("deviceId", headerParam["time"])
            }
            // The response carries the session id, so only its keys are logged.
            Logger2.verbose("response keys " + response.names())
            val result = response.toString()
            jsExecutor.sendCallbackString(callbackId, result)
        } catch (e: Exception) {
            // Failures go through replyString rather than sendCallbackString, carrying the
            // exception text, or "unknown error" when the message is null.
            jsExecutor.replyString(callbackId, e.message ?: "unknown error")
        }
    }
}
