/*
 * Implements SharedPrefsProvider over a single private preferences file named
 * livebank_shared_prefs. Every read and write reopens that file by name through the injected
 * context, and as a singleton it serves one shared instance.
 */
package com.zennotor.vcc.android.helpers.sharedpref

import android.content.Context
import android.content.Context.MODE_PRIVATE
import app.device2.PreferenceUtils
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LivebankSharedPrefsProvider
@Inject constructor(private val context: Context) : SharedPrefsProvider {

    companion object {
        private const val LB_SHARED_PREF = "livebank_shared_prefs"
    }

    override fun getBoolean(key: String, defaultValue: Boolean) = context.getSharedPreferences(
        LB_SHARED_PREF,
        MODE_PRIVATE
    ).getBoolean(key, defaultValue)

    // The string read is delegated to PreferenceUtils, which receives the same preferences, key
    // and default.
    override fun getString(key: String, defaultValue: String?) = PreferenceUtils.getString(
        context.getSharedPreferences(
            LB_SHARED_PREF,
            MODE_PRIVATE
        ), key, defaultValue
    )

    // apply() updates memory at once but writes to disk asynchronously.
    override fun saveBoolean(key: String, value: Boolean) {
        context.getSharedPreferences(LB_SHARED_PREF, MODE_PRIVATE).edit().putBoolean(
            key,
            value
        ).apply()
    }

    override fun saveString(key: String, value: String) {
        context.getSharedPreferences(LB_SHARED_PREF, MODE_PRIVATE).edit()
            .putString(key, value).apply()
    }
}
