/*
 * Maps the rules JSON for moduleKey, or for one sub-module within it, onto a requested class using
 * Gson.
 */
package rules

import app.config.ModelProvider
import com.google.gson.Gson
import org.json.JSONObject
import rules.RulesManager

class ModuleRulesReader(
    private val rulesManager: RulesManager?,
    private val gson: Gson,
    private val moduleKey: String
) : ModelProvider {

    override fun <T> getModel(model: Class<T>): T {
        // A null manager or null object makes toString() give the text "null", which Gson turns
        // into a null result.
        val jsonObject = rulesManager?.getJsonObject(moduleKey, null) as JSONObject?
        return gson.fromJson(jsonObject.toString(), model)
    }

    override fun <T> getSubModel(model: Class<T>, subModuleKey: String): T {
        val jsonObject = rulesManager?.getJsonObject(moduleKey, subModuleKey) as JSONObject?
        return gson.fromJson(jsonObject.toString(), model)
    }
}
