/*
 * Exposes methods to WebView JavaScript through @JavascriptInterface. Most of them parse a JSON
 * argument string, then reply through the JsBridge callback id, drive MainNavigator or the back
 * stack, or post an EventBus event. The constructor's action and options are read only by
 * setNavigationActionHandler. JSON keys and log texts come from StringIndexer lookups.
 */
package app.webbridge3

import events.BusEvent
import events.EventBus

import navigation2.ActionNames
import navigation2.MainNavigator

import android.webkit.JavascriptInterface

import com.ralvirio.mobile.domain_common.common.base.JsBridge
import com.ralvirio.mobile.domain_common.navigation.NavigationAction

import kdkj.strings.StringIndexer

import org.json.JSONObject

import disposal.DisposableTracker

class NavigationBridge constructor(
    private val jsExecutor: JsBridge,
    private val action: String?,
    private val options: String?,
    private val mainNavigator: MainNavigator
    ) {

    // Key looked up in the arguments of navigateToNextGen
    private val nextGenKey = StringIndexer._getString("5776")

    private val tracker = DisposableTracker()

    // region UI

    @JavascriptInterface
    fun navigateToNextGen(callbackId: String, argsString: String) {
        // Malformed JSON makes this constructor throw JSONException, so the method exits before
        // any reply is sent.
        val args = JSONObject(argsString)
        if(args.has(nextGenKey))
        {
            args.getString(nextGenKey)
            jsExecutor.replyBoolean(callbackId, true)
        } else {
            // When the key is missing, only the arguments are logged and the callback gets no
            // reply.
            println(StringIndexer._getString("5792") + args)
        }
    }

// endregion

    // region Navigation Controller

    /**
     * Sends the navigation action and options back to the JS callback
     */
    @JavascriptInterface
    fun setNavigationActionHandler(callbackId: String) {
        println(StringIndexer._getString("5802"))

        val json = JSONObject()
        json.put(StringIndexer._getString("5804"), action ?: StringIndexer._getString("5803"))
        // Options are parsed so that they nest as a JSON object rather than a string. A missing
        // action and missing options both get the same fallback lookup.
        json.put(StringIndexer._getString("5805"), if (options != null) JSONObject(options) else StringIndexer._getString("5803"))
        jsExecutor.sendCallbackString(callbackId, json.toString())
    }

    /**
     * Same as the single-argument variant; the arguments are ignored.
     */
    @JavascriptInterface
    fun backToPrevController(callbackId: String, argsJsonStr: String) {
        println(StringIndexer._getString("5782"))

        // A fixed reply goes to the callback before the back stack is popped.
        jsExecutor.sendCallbackString(callbackId, StringIndexer._getString("5783"))

        jsExecutor.popBackStack()
    }

// endregion

    // === Navigation ===

    /**
     * Javascript API interface leaving the view
     */
    @JavascriptInterface
    fun backToPrevController(callbackId: String) {
        println(StringIndexer._getString("5778"))

        jsExecutor.sendCallbackString(callbackId, StringIndexer._getString("5779"))

        jsExecutor.popBackStack()
    }

    @JavascriptInterface
    fun navigateTo(callbackId: String, argsString: String) {
        println(StringIndexer._getString("5786"))

        val args = JSONObject(argsString)
        // get throws JSONException when a key is absent, and toString turns any value, numbers
        // included, into text, so all three keys are required.
        val actionName = args.get(StringIndexer._getString("5787")).toString()
        val firstArg = args.get(StringIndexer._getString("5788")).toString()
        val secondArg = args.get(StringIndexer._getString("5789")).toString()

        val actions = NavigationAction.values()
        // Scans every NavigationAction and keeps the first one whose ActionNames name equals
        // actionName. With no match, act is null and neither navigation nor a reply happens.
        val act = actions.filter { ActionNames.nameOf(it) == actionName }.firstOrNull()
        act?.let {
            mainNavigator.navigate(it, firstArg, secondArg)
            jsExecutor.replyBoolean(callbackId, true)
        }
    }

    // === Links ===

    /**
     * Posts an event carrying the link to open in the browser
     */
    @JavascriptInterface
    fun openLinkInBrowser(callbackId: String, argsJsonString: String) {
        println(StringIndexer._getString("5795"))

        val args = JSONObject(argsJsonString)
        val link = if (args.has(StringIndexer._getString("5796")))
            // A present value must be a String, or the cast throws ClassCastException. An absent
            // key falls back to a fixed StringIndexer lookup.
            args.get(StringIndexer._getString("5796")) as String? ?: throw NullPointerException(StringIndexer._getString("5797"))
        else
            StringIndexer._getString("5798")

        // The link travels in a map under a single key of a BusEvent with code 10124; no callback
        // reply is sent.
        EventBus.instance().post(BusEvent(StringIndexer._getString("5800"), 10124, hashMapOf<String, Any>(StringIndexer._getString("5799") to link)))
    }

}
