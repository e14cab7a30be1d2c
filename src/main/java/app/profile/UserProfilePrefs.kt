/*
 * Wraps one private SharedPreferences file that holds the persisted profile id and one language
 * string per profile. A single instance is shared process-wide.
 */
package app.profile

import android.content.Context
import android.content.SharedPreferences
import app.device2.PreferenceUtils

/**
 * Persists the active profile and per-profile language preferences.
 */
class UserProfilePrefs private constructor(context: Context) {
    private val prefs: SharedPreferences

    init {
        prefs = context.getSharedPreferences("user_profile_storage_prefs", Context.MODE_PRIVATE)
    }

    fun getPersistentProfileId(): String? {
        return PreferenceUtils.getString(this.prefs, "persistent_user_profile", null)
    }

    fun getPreferredLanguage(profileId: String): String? {
        // For profile "SG", the key is "PREFERRED_LANGUAGE_FOR_SG".
        val key: String = "PREFERRED_LANGUAGE_FOR_" + profileId
        return PreferenceUtils.getString(this.prefs, key, null)
    }

    fun setPreferredLanguage(profileId: String, language: String) {
        val key: String = "PREFERRED_LANGUAGE_FOR_" + profileId
        // apply() updates memory at once and writes to disk asynchronously.
        prefs.edit().putString(key, language).apply()
    }


    fun setPersistentProfileId(profileId: String) {
        prefs.edit().putString("persistent_user_profile", profileId).apply()
    }

    companion object {
        @Volatile
        private var instance: UserProfilePrefs? = null

        /**
         * This is double-checked locking on a volatile field. The application context is kept
         * rather than the caller's context.
         */
        fun getInstance(context: Context): UserProfilePrefs {
            return instance ?: synchronized(this) {
                instance ?: UserProfilePrefs(context.getApplicationContext()).also { instance = it }
            }
        }
    }
}
