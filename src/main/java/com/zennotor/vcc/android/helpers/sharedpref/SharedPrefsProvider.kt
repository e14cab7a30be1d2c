/*
 * Declares boolean and string getters, each taking a fallback default, and matching save methods,
 * all keyed by name.
 */
package com.zennotor.vcc.android.helpers.sharedpref

/** The SDK's own shared preferences. */
interface SharedPrefsProvider {
    fun getBoolean(key: String, defaultValue: Boolean): Boolean

    fun getString(key: String, defaultValue: String?): String?

    fun saveBoolean(key: String, value: Boolean)

    fun saveString(key: String, value: String)
}
