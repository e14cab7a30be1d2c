/*
 * Looks up app-to-app values and returns an empty string whenever nothing usable is found.
 * findIadsCode parses a JSON array of bank entries and returns a bank title. getApp2AppParam reads
 * a string parameter from a map kept in session settings.
 */
package app2app

import app.bridge.StorageSession
import app.logging2.Logger2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import party.auth.BankInfo

object App2AppUtils {

    /**
     * This subclass keeps the generic List<BankInfo> type at runtime, so Gson builds typed
     * BankInfo elements.
     */
    private class IadsListToken : TypeToken<List<BankInfo>>()

    fun findIadsCode(jsonObject: JSONObject, targetOrgCode : String): String {
        /**
         * A missing iadsList key or malformed JSON throws here; the catch logs the message and
         * falls through to the empty result.
         */
        try {
            val jsonArray = jsonObject.getJSONArray("iadsList")
            val iadsListToken = IadsListToken()
            val iadsList: List<BankInfo> = Gson().fromJson(jsonArray.toString(), iadsListToken.type)
            // The match is a substring test: target "12" matches orgCode "0123". Entries with a
            // null orgCode are skipped.
            val bankInfo = iadsList.firstOrNull { it.orgCode?.contains(targetOrgCode) == true }
            return bankInfo?.bankTitle ?: ""
        } catch (e: Exception) {
            e.message?.let { Logger2.error(it) }
        }
        return ""
    }

    fun getApp2AppParam(sessionManager: StorageSession, key : String): String {
        val app2AppParams = sessionManager.settings.get("app2AppParams")
        return if (app2AppParams is MutableMap<*, *>) {
            // only entries with string keys and string values are taken into account
            val property = app2AppParams.filter { it.key is String && it.value is String }
            property[key] as? String ?: ""
        } else{
            ""
        }
    }
}
