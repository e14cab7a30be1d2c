/*
 * Manages app-to-app hand-off data: parameters stored under "app2AppParams" in the session
 * settings supply a fallback redirect URI and a "state" value for outgoing query JSON, and
 * clearApptoAppParams removes them together with the auth status entry. openPartnerApp turns a URL
 * plus a JSONObject into a VIEW intent and launches it. Because getRedirectUri pops "redirect_uri"
 * out of the JSON it is given, that same object no longer carries the key if it is later used as
 * query parameters.
 */
package com.renvetro.mobile.pt3.starter.common.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.renvetro.mobile.framework.ui.utils.StringUtils
import ixtenex.IxteNexManager
import org.json.JSONException
import org.json.JSONObject
import app.bridge.StorageSession

class App2AppUtil {

    companion object {

        @JvmStatic
        fun clearApptoAppParams(sessionManager: StorageSession, ixteNexManager: IxteNexManager) {
            // Removes both settings entries and clears the IxteNex manager, so no app-to-app state
            // from a previous hand-off remains.
            sessionManager.settings.deleteItem("app2AppParams")
            ixteNexManager.clear()
            sessionManager.settings.deleteItem("App2AppAuthStatus")
        }

        @JvmStatic
        fun getRedirectUri(sessionManager: StorageSession, queryJson: JSONObject): String? {
            // popString removes the key from the caller's JSONObject even when a value is found.
            var redirectUri = queryJson.popString("redirect_uri")
            if (redirectUri == null) {
                val params = sessionManager.settings?.getValue("app2AppParams") as? MutableMap<*, *>
                if (params != null) {
                    // When stored params exist but lack "redirect_uri", this yields "" rather than
                    // null. Null is returned only when neither the JSON nor a stored map provides
                    // a value.
                    redirectUri = params.getOrDefault("redirect_uri", "").toString()
                }
            }
            return redirectUri
        }

        @JvmStatic
        fun openPartnerApp(
            context: Context, url: String?, queryParams: JSONObject?
        ) {
            try {
                // A null or empty URL returns without launching anything.
                if(StringUtils.isNullOrEmpty(url)) return
                val i = Intent(Intent.ACTION_VIEW, Uri.parse(url + getQueryString(queryParams)))
                // A missing handler activity or a JSON error while building the query is
                // swallowed, so the call silently does nothing.
                context.startActivity(i)
            } catch (ignored: ActivityNotFoundException) {
            } catch (ignored: JSONException) {
            }
        }

        private fun getQueryString(jsonObject: JSONObject?): String {
            val stringBuilder = StringBuilder("?")
            jsonObject?.let {
                val keys = it.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    // Keys and values are appended without URL encoding, and "&" is added only
                    // between pairs.
                    stringBuilder.append(key).append("=").append(jsonObject.getString(key))
                    if (keys.hasNext()) {
                        stringBuilder.append("&")
                    }
                }
            }
            return stringBuilder.toString()
        }


        @JvmStatic
        fun updateQueryJson(sessionManager: StorageSession, queryJson: JSONObject): JSONObject {
            val params = sessionManager.settings?.getValue("app2AppParams") as? MutableMap<*, *>
            if (params != null) {
                // Overwrites any "state" already in the JSON. A stored map without "state" puts
                // "".
                queryJson.put("state", params.getOrDefault("state", ""))
            }
            return queryJson
        }
    }

}
