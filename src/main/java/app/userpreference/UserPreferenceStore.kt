/*
 * Sets out how user preferences stored as JSON are read, added and updated by "view.name" key,
 * with language and user info as separate getters.
 */
package app.userpreference

import com.renvetro.mobile.framework.userpreference.model.UserInfo
import com.google.gson.JsonObject

interface UserPreferenceStore {
    fun addPreference(preference: JsonObject)
    fun updatePreference(key: String, value: String)
    fun getPreferences(): JsonObject?
    fun getPreference(key: String): JsonObject?
    fun getLanguage(): String
    fun getUserInfo(): UserInfo?
}
