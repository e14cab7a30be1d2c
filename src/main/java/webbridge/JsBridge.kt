/*
 * Exposes postMessage to WebView JavaScript; each message is logged, then passed to listener.
 */
package webbridge

import android.util.Log
import android.webkit.JavascriptInterface

class JsBridge(private val listener: (String) -> Unit) {
    @JavascriptInterface
    fun postMessage(message: String) {
        Log.d("AndroidBridge", "Received: $message")
        listener(message)
    }
}
