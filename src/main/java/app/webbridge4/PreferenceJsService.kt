/*
 * Exposes stored user preferences to a web page through two JavaScript-callable methods, each
 * taking a callback id and a JSON string of parameters. Reads go through buildPreferenceNode,
 * which copies the stored Gson record into an org.json node that JsBridge sends back. Writes
 * update UserPreferenceStore, and for two keys they also post an EventBus event; the language key
 * also switches the ContentApi language. Both methods catch every exception and reply with its
 * message.
 */
package app.webbridge4

import events.BusEvent
import events.EventBus
import app.content.ContentApi
import android.webkit.JavascriptInterface
import app.logging2.Logger2
import app.userpreference.UserPreferenceStore
import com.ralvirio.mobile.domain_common.common.base.JsBridge
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.json.JSONArray
import org.json.JSONObject

class PreferenceJsService(
    private val jsExecutor: JsBridge,
    private val userPreferenceManager: UserPreferenceStore,
    private val iContentManager: ContentApi,
    private val rxEventBus: EventBus
) {

    /**
     * Returns {"key": key, "attributes": [...]}, where the array holds at most one element: a copy
     * of the stored attributes object.
     */
    private fun buildPreferenceNode(key: String): JSONObject {
        val curRecord = userPreferenceManager.getPreference(key)

        val preferenceNode = JSONObject()
        preferenceNode.put("key", key)

        val attributes = JSONArray()

        try {
            // With no record or no attributes object, the text here is "null", which JSONObject
            // rejects. Any failure is swallowed, so the array stays empty.
            val attrNode = JSONObject(curRecord?.getAsJsonObject("attributes").toString())
            attrNode.put("searchObj", "")
            attributes.put(attrNode)
        } catch (ex: Exception) {
            //no op
        }

        preferenceNode.put("attributes", attributes)

        return preferenceNode
    }

    @JavascriptInterface
    @Suppress("unused")
    fun preferenceNodeForKey(callbackId: String, params: String) {
        Logger2.verbose("function---> PreferenceJsService preferenceNodeForKey", "")

        try {
            val paramJSON = JSONObject(params)

            var key = ""
            if (paramJSON.has("key")) {
                // A missing key stays "". A non-string key throws ClassCastException, and the
                // caller receives its message through replyString.
                key = paramJSON["key"] as String
            }

            val preferenceNode = buildPreferenceNode(key)
            // Reparses the node with Gson only so that the size of its attributes array can be
            // checked.
            val preferenceNodeJsonObject = JsonParser().parse(preferenceNode.toString()).asJsonObject

            // For the disclaimer key with nothing stored, a record of blank fields is stored
            // first, then the node is rebuilt from the store rather than the empty one being sent.
            if(key.equals("citiresearch_disclaimer.citiresearch_disclaimer")
                && preferenceNodeJsonObject.getAsJsonArray("attributes").size() == 0) {
                val preference = JsonObject()
                preference.addProperty("view", "citiresearch_disclaimer")
                preference.add("attributes", JsonParser()
                    .parse("[{\"name\":\"citiresearch_disclaimer\",\"value\":\"\",\"primKey\":\"\"," +
                            "\"secKey\":\"\",\"clientType\":\"\",\"placeId\":\"\",\"widgetId\":\"\"," +
                            "\"timestamp\":\"\",\"requestid\":\"\",\"docId\":\"\",\"resultNbr\":\"\"," +
                            "\"category\":\"\",\"categoryNbr\":\"\",\"searchObj\":\"\",\"seqNbr\":\"\"}]")
                    .asJsonArray)
                userPreferenceManager.addPreference(preference)

                jsExecutor.replyJson(callbackId, buildPreferenceNode(key))
            } else {
                jsExecutor.replyJson(callbackId, preferenceNode)
            }

        } catch (ex: Exception) {
            jsExecutor.replyString(callbackId, ex.message ?: "unknown error")
        }
    }

    @JavascriptInterface
    @Suppress("unused")
    fun setValue(callbackId: String, params: String) {
        Logger2.verbose("function---> PreferenceJsService setValue")

        try {
            val paramJSON = JSONObject(params)

            var key = ""
            if (paramJSON.has("key")) {
                key = paramJSON["key"] as String
            }

            var value = ""
            if (paramJSON.has("value")) {
                value = paramJSON["value"] as String
            }

            // An empty value leaves the language unchanged, and the refresh event is posted before
            // the preference is written.
            if (key == "Language.GeneralLang" && value.isNotEmpty()){
                iContentManager.setLanguage(value)
                rxEventBus.post(BusEvent("content_refresh", 10123))
            }

            // Runs for any key, even "", and sends no reply on success; only failures reach the
            // callback.
            userPreferenceManager.updatePreference(key, value)
            if (key == "citiresearch_disclaimer.citiresearch_disclaimer"
                && value.isNotEmpty()){
                rxEventBus.post(BusEvent("citi_research_disclaimer", 123777))
            }
        } catch (ex: Exception) {
            jsExecutor.replyString(callbackId, ex.message ?: "unknown error")
        }
    }

}
