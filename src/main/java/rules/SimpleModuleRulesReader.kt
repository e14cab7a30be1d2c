/*
 * Maps the rules JSON stored under moduleKey onto a requested class using Gson.
 */
package rules

import app.config.SimpleModelProvider
import com.google.gson.Gson
import org.json.JSONObject
import rules.RulesManager

class SimpleModuleRulesReader(
    private val rulesManager: RulesManager?,
    private val gson: Gson,
    private val moduleKey: String
) : SimpleModelProvider {

    override fun <T> getModel(model: Class<T>): T {
        // A null object passes a null string, for which Gson returns null.
        val jsonObject = rulesManager?.getJsonObject(moduleKey) as JSONObject?
        return gson.fromJson(jsonObject?.toString(), model)
    }
}
