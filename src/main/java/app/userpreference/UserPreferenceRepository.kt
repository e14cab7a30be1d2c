/*
 * Keeps user preferences as a cached JSON object whose "userPref" array holds entries with a
 * "view" and "attributes". The attributes are either one object or an array of objects, each with
 * a "name" and a "value". Reads and updates find an attribute through an index from "view.name"
 * keys to array positions, which is built lazily from the cache. Writes change the cached JSON in
 * place and then save the whole array to dao as a JSON string on the io scheduler. When nothing is
 * cached, reads return null or a default, and writes are skipped.
 */
package app.userpreference

import io.reactivex.rxjava3.functions.Consumer
import android.annotation.SuppressLint
import app.cgw.request.CgwRequestExecutor
import events.BusEvent
import events.EventBus
import app.interdiction.ApiService2
import app.logging2.Logger2
import rules.RulesManager
import com.renvetro.mobile.framework.userpreference.model.UserInfo
import com.renvetro.mobile.framework.userpreference.model.UserPref
import com.renvetro.mobile.framework.userpreference.network.UserPreferenceAPI
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import user.prefs.UserPreferences
import java.lang.reflect.Type

class UserPreferenceRepository(
    private val api: UserPreferenceAPI,
    private val service: ApiService2,
    private val mIsLegacy: Boolean,
    private val cgwRequestWrapperManager: CgwRequestExecutor,
    private val rulesManager: RulesManager,
    private val dao: UserPreferences
): UserPreferenceStore {

    companion object {
        private val SUPPORTED_LANGUAGES = setOf("en", "zh-Hans", "es", "pt")
    }

    /**
     * The root object holding the "userPref" array. Null makes getPreference return null and makes
     * addPreference and updatePreference skip their edits.
     */
    private var cachedPreferences: JsonObject? = null
    private var userInfo: UserInfo? = null
    private var userPrefs: List<UserPref> = mutableListOf()
    private val gson = Gson()
    private val userPrefListType: Type = UserPrefListType().type
    /**
     * An attribute index of -1 marks an entry whose "attributes" is a single object. Positions are
     * valid only for the current array contents, so the index is rebuilt after an entry is added.
     */
    private val attributeIndex = mutableMapOf<String, Pair<Int, Int>>() // key to (userPrefIndex, attributeIndex)
    /**
     * The keys whose updates are also broadcast through postPreferenceEvent.
     */
    private fun getDefaultPreferenceKeys(): List<String> {
        return mutableListOf(
            "DtlAsstClas.DtlAsstClas",
            "ReportingCcy.ReportingCcy",
            "Language.GeneralLang",
            "citiresearch_disclaimer.citiresearch_disclaimer"
        )
    }

    /**
     * The error handler for persistPreferences: a failed save is only logged, not retried.
     */
    private object ErrorLogger : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            Logger2.error("UserPreference: Update `userPref` in DB Error: " + e.message)
        }
    }

    private fun doOnComplete() {
        Logger2.debug("UserPreference: Update `userPref` in DB Success")
    }

    /**
     * Serializes and writes the array off the main thread and reports the outcome on the main
     * thread. The subscription is not kept, so the write cannot be cancelled.
     */
    @SuppressLint("CheckResult")
    private fun persistPreferences(prefArray: JsonArray) {
        io.reactivex.rxjava3.core.Completable.fromAction {
            dao.updateUserPreference(gson.toJson(prefArray))
        }.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(::doOnComplete, ErrorLogger)
    }

    /**
     * For example, entry 0 {view "Language", attributes [{name "GeneralLang"}, {name "X"}]} maps
     * "Language.GeneralLang" to (0,0) and "Language.X" to (0,1). Entry 1 {view "ReportingCcy",
     * attributes {name "ReportingCcy"}} maps to (1,-1). A repeated key keeps its last position,
     * and a JSON null attributes value adds nothing.
     */
    private fun rebuildIndex() {
        attributeIndex.clear()
        cachedPreferences?.getAsJsonArray("userPref")?.let { arr ->
            arr.forEachIndexed { prefIndex, element ->
                val pref = element.asJsonObject
                val view = pref.get("view").asString
                val attrs = pref.get("attributes")
                if (attrs.isJsonObject) {
                    val name = attrs.asJsonObject.get("name").asString
                    attributeIndex["$view.$name"] = prefIndex to -1
                } else if (attrs.isJsonArray) {
                    attrs.asJsonArray.forEachIndexed { attrIdx, attrElem ->
                        val attr = attrElem.asJsonObject
                        val name = attr.get("name").asString
                        attributeIndex["$view.$name"] = prefIndex to attrIdx
                    }
                }
            }
        }
    }
    /**
     * Posts the key on the global EventBus, using "userPrefKey" both as the event name and as the
     * payload key.
     */
    private fun postPreferenceEvent(userPrefValue: String) {
        EventBus.getInstance().post(
            BusEvent(
                "userPrefKey",
                4322,
                hashMapOf<String, Any>("userPrefKey" to userPrefValue)
            )
        )
    }

    class UserPrefListType : TypeToken<List<UserPref>>()


    /**
     * Appends to the cached array, then rebuilds the index because the new entry can add keys,
     * then saves. When nothing is cached, the preference is dropped and nothing is saved.
     */
    override fun addPreference(preference: JsonObject) {
        cachedPreferences?.getAsJsonArray("userPref")?.let { array ->
            array.add(preference)
            attributeIndex.clear()
            rebuildIndex()
            persistPreferences(array)
        }
    }

    @SuppressLint("CheckResult")
    override fun updatePreference(key: String, value: String) {
        getDefaultPreferenceKeys().filter {
            it == key
        }.apply {
            if (this.isNotEmpty()) {
                postPreferenceEvent(this.first())
            }
        }

        // An unknown key changes nothing, but the array is still persisted.
        cachedPreferences?.getAsJsonArray("userPref")?.let { array ->
            if (attributeIndex.isEmpty()) rebuildIndex()
            // Writes "value" straight into the cached JSON. A non-negative attribute index selects
            // an element of the attributes array, and -1 selects the single attributes object.
            attributeIndex[key]?.let { (prefIdx, attrIdx) ->
                val prefObj = array[prefIdx].asJsonObject
                if (attrIdx >= 0) {
                    prefObj.getAsJsonArray("attributes")[attrIdx].asJsonObject.addProperty("value", value)
                } else {
                    prefObj.getAsJsonObject("attributes").addProperty("value", value)
                }
            }
            persistPreferences(array)
        }
    }


    override fun getPreferences(): JsonObject?{
        return cachedPreferences
    }

    /**
     * Returns a new object holding the key, the entry's view, and only the one matching attribute
     * under "attributes". It returns null when nothing is cached or the key is not indexed.
     */
    override fun getPreference(key:String): JsonObject? {
        val preferences = cachedPreferences ?: return null
        // The index is built lazily here. If the cached array yields no keys, it is rebuilt on
        // every call.
        if (attributeIndex.isEmpty()) rebuildIndex()
        attributeIndex[key]?.let { (prefIdx, attrIdx) ->
            val prefObj = preferences.getAsJsonArray("userPref")[prefIdx].asJsonObject
            val result = JsonObject().apply {
                addProperty("key", key)
                addProperty("view", prefObj.get("view").asString)
                if (attrIdx >= 0) {
                    add("attributes", prefObj.getAsJsonArray("attributes")[attrIdx].asJsonObject)
                } else {
                    add("attributes", prefObj.getAsJsonObject("attributes"))
                }
            }
            return result
        }
        return null
    }


    /**
     * Falls back to "en" when nothing is cached, the key is absent, or the attribute has no value.
     */
    override fun getLanguage(): String {
        return getPreferenceValue("Language.GeneralLang") ?: "en"
    }

    override fun getUserInfo(): UserInfo? {
        return userInfo
    }

    /**
     * Reads the matched attribute's "value" as a string, and returns null when the preference or
     * its value is missing.
     */
    fun getPreferenceValue(key:String):String?{
        return getPreference(key)?.getAsJsonObject("attributes")?.get("value")?.asString
    }

}
