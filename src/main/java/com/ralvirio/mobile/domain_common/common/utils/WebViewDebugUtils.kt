package com.ralvirio.mobile.domain_common.common.utils

import com.ralvirio.mobile.domain_common.common.utils.WebViewDebugUtils.DebugStates.DEBUGGABLE
import com.ralvirio.mobile.domain_common.common.utils.WebViewDebugUtils.DebugStates.NON_DEBUGGABLE
import com.ralvirio.mobile.domain_common.common.utils.WebViewDebugUtils.DebugStates.UN_DEFINED

/**
 * The thread-safe webview debug utilities for this application.
 * This class can be a global store place for debugging purpose that can inject changes to all of the webviews in the whole app.
 */
object WebViewDebugUtils {
    private const val TAG = "WebViewDebugUtils"

    @Volatile
    private var webViewDebugState: DebugStates = UN_DEFINED
    @Volatile
    private var webViewDebugCallback: WebViewDebugCallback? = null


    @JvmStatic
    @Synchronized
    fun getCurrentDebugState(): DebugStates {
        return webViewDebugState
    }

    /**
     * Returns true only when webview debugging has been explicitly enabled.
     */
    @JvmStatic
    @Synchronized
    fun isWebViewDebuggingEnabled(): Boolean {
        return when (webViewDebugState) {
            DEBUGGABLE -> true
            NON_DEBUGGABLE, UN_DEFINED -> false
        }
    }

    @JvmStatic
    @Synchronized
    fun setWebViewDebugCallback(callback: WebViewDebugCallback?) {
        // Setting a callback does not replay the current state; only later changes notify it. Null
        // stops notifications.
        webViewDebugCallback = callback
    }

    @JvmStatic
    @Synchronized
    fun setWebViewDebuggingEnabled(enabled: Boolean) {
        webViewDebugState = if (enabled) DEBUGGABLE else NON_DEBUGGABLE
        // The callback runs on the calling thread while the lock is held, so other callers block
        // until it returns. It fires even when the state is unchanged.
        webViewDebugCallback?.onDebugStateChanged(webViewDebugState)
    }

    /**
     * Debug state for this webview debugging feature of application.
     */
    enum class DebugStates{
        DEBUGGABLE,NON_DEBUGGABLE,UN_DEFINED
    }

    fun interface WebViewDebugCallback {
        fun onDebugStateChanged(state: DebugStates)
    }
}
