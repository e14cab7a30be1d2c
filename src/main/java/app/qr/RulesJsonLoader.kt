package app.qr

import rules.RulesManager
import com.google.gson.Gson
import core.services.ServiceLocator
import org.json.JSONObject

/**
 * Reads a JSON blob from RulesManager by [moduleKey] and deserializes it with Gson.
 */
class RulesJsonLoader(
    private val rulesManager: RulesManager?,
    private val gson: Gson,
    private val moduleKey: String
) : ServiceLocator {

    override fun <T> create(model: Class<T>): T {
        // A missing manager or value becomes the text "null", which Gson turns into a null result.
        val json = rulesManager?.getValue(moduleKey, null) as JSONObject?
        return gson.fromJson(json.toString(), model)
    }
}
