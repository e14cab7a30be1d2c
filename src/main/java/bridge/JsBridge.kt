/*
 * Exposes native flows to WebView JavaScript. Each public entry point takes a callback id from the
 * page, moves to the UI thread and asks NavManager to navigate to a feature named after the call.
 * When navigation returns, a matching result handler reads the value stored under that same
 * feature name. It then answers the page through the JS executor, keyed by the original callback
 * id. The callback id is the only state carried from call to answer, and it travels inside the
 * onResult lambda. Two entry points navigate nowhere and answer with an error at once.
 */
package bridge

import android.annotation.SuppressLint
import android.app.Activity
import android.webkit.JavascriptInterface
import com.ralvirio.mobile.domain_common.common.base.JsBridge as JsExecutor
import app.logging2.Logger2
import navigation2.NavManager
import navigation2.NavResult
import org.json.JSONObject
import app.settings.storage.BridgeRegister

/**
 * Bridge to expose native functions to JS.
 */
internal class JsBridge(
    cgwBridgeRegister: BridgeRegister,
    private val jsExecutor: JsExecutor,
    private val navManager: NavManager,
    private val activity: Activity,
) {

    @SuppressLint("CheckResult")
    @JavascriptInterface
    fun getOtpCode(callbackId: String, argString: String) {
        try {
            // JavascriptInterface methods run on a WebView background thread, so navigation is
            // posted to the UI thread. This catch covers only failures while posting; the answer
            // arrives later from the result handler.
            activity.runOnUiThread { runGetOtpCode(argString, callbackId) }
        } catch (error: Exception) {
            jsExecutor.replyString(callbackId, error.message ?: "unknown error")
        }
    }

    @SuppressLint("CheckResult")
    @JavascriptInterface
    fun getTacCode(callbackId: String, argString: String) {
        try {
            activity.runOnUiThread { runGetTacCode(argString, callbackId) }
        } catch (error: Exception) {
            jsExecutor.replyString(callbackId, error.message ?: "unknown error")
        }
    }

    @SuppressLint("CheckResult")
    @JavascriptInterface
    fun enableSoftTokenFlow(callbackId: String, argString: String) {
        try {
            // argString is not forwarded, because this flow navigates with no options map.
            activity.runOnUiThread { runEnableSoftTokenFlow(callbackId) }
        } catch (error: Exception) {
            jsExecutor.replyString(callbackId, error.message ?: "unknown error")
        }
    }

    @SuppressLint("CheckResult")
    @JavascriptInterface
    fun fundTransferFlow(callbackId: String, argString: String) {
        Logger2.verbose("function---> fundTransferFlow argString" + argString)

        try {
            activity.runOnUiThread {
                runFundTransferFlow(argString, callbackId)
            }
        } catch (error: Exception) {
            jsExecutor.replyString(callbackId, error.message ?: "unknown error")

        }
    }

    @SuppressLint("CheckResult")
    @JavascriptInterface
    fun getMobileSoftTokenDetailsForClient(callbackId: String) {
        // Not supported: always reports an error to the callback
        try {
            // The exception carries no message, so error.message is null and the page receives
            // "unknown error".
            throw NullPointerException()

        } catch (error: Exception) {
            jsExecutor.replyString(callbackId, error.message ?: "unknown error")
        }
    }

    @JavascriptInterface
    fun isDeviceBoundToUser(callbackId: String) {
        Logger2.verbose("function--->   isDeviceBoundToUser")
        // Not supported: always reports an error to the callback
        try {
            throw NullPointerException()

        } catch (error: Exception) {
            jsExecutor.replyString(callbackId, error.message ?: "unknown error")
        }
    }


    private fun runFundTransferFlow(argString: String, callbackId: String) {

        // Feature name and params share one string. The page's raw argument travels unparsed under
        // the single key "options".
        navManager.navigate(
            mFeature = "FundTransferFlow",
            options = mapOf("options" to argString),
            params = "FundTransferFlow",
            onResult =  { result -> onFundTransferResult(callbackId, result) }
        )
    }

    private fun onFundTransferResult(callbackId: String, result: NavResult) {
        Logger2.verbose("function---> fundTransferFlow" + result)

        // Any result other than Success answers with the fixed text "unknown error" rather than a
        // reason.
        if (result is NavResult.Success) {

            Logger2.verbose("function---> fundTransferFlow success" +
                    "${result.values["FundTransferFlow"]}")

            // The value under "FundTransferFlow" is turned into text by the template and then
            // parsed as a JSON object, so the feature must return JSON object text. This is the
            // only flow that replies with JSON.
            jsExecutor.replyJson(
                callbackId, JSONObject("${result.values["FundTransferFlow"]}")
            )
            Logger2.verbose("function---> fundTransferFlow" + result.values)
        } else {
            jsExecutor.replyString(callbackId, "unknown error")
        }
    }

    /**
     * Each run method builds its onResult lambda around callbackId, so the asynchronous answer
     * reaches the same JS call that started it.
     */
    private fun runGetOtpCode(argString: String, callbackId: String) {
        navManager.navigate(
            mFeature = "GetOtpCode",
            options = mapOf("options" to argString),
            params = "GetOtpCode",
            onResult = { result -> onGetOtpCodeResult(callbackId, result) }
        )
    }

    private fun onGetOtpCodeResult(callbackId: String, result: NavResult) {
        Logger2.verbose("function---> getOtpCode" + result)

        if (result is NavResult.Success) {

            // Success goes through sendCallbackString while failure uses replyString. The value
            // under "GetOtpCode" is stringified, so a missing key yields the text "null".
            jsExecutor.sendCallbackString(callbackId, "${result.values["GetOtpCode"]}")
            Logger2.verbose("function---> getOtpCode" + result.values.keys)
        } else {
            jsExecutor.replyString(callbackId, "unknown error")
        }
    }

    private fun runGetTacCode(argString: String, callbackId: String) {
        navManager.navigate(
            mFeature = "GetTacCode",
            options = mapOf("options" to argString),
            params = "GetTacCode",
            onResult = { result -> onGetTacCodeResult(callbackId, result) }
        )
    }

    private fun onGetTacCodeResult(callbackId: String, result: NavResult) {
        Logger2.verbose("function---> getTacCode" + result)

        if (result is NavResult.Success) {
            // Same pattern as the OTP handler, reading the value stored under "GetTacCode".
            jsExecutor.sendCallbackString(callbackId, "${result.values["GetTacCode"]}")
            Logger2.verbose("function---> getTacCode" + result.values.keys)
        } else {
            jsExecutor.replyString(callbackId, "unknown error")
        }
    }

    private fun runEnableSoftTokenFlow(callbackId: String) {
        navManager.navigate(
            mFeature = "EnableSoftTokenFlow",
            params = "EnableSoftTokenFlow",
            onResult =  { result -> onSoftTokenFlowResult(callbackId, result) }
        )
    }

    private fun onSoftTokenFlowResult(callbackId: String, result: NavResult) {
        Logger2.verbose("function---> enableSoftTokenFlow" + result)

        if (result is NavResult.Success) {

            // Success answers with the stringified value under "EnableSoftTokenFlow", through the
            // same call the OTP and TAC handlers use.
            jsExecutor.sendCallbackString(callbackId, "${result.values["EnableSoftTokenFlow"]}")
            Logger2.verbose("function---> enableSoftTokenFlow" + result.values)

        } else {
            jsExecutor.replyString(callbackId, "unknown error")
        }
    }
}
