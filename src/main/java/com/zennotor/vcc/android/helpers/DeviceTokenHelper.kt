/*
 * Keeps a device token in private shared preferences and appends it to a comma-separated init
 * parameter string. getDeviceToken returns the stored token. When none or an empty one is stored,
 * it creates and saves a random UUID, so later calls reuse it. Callers can use containsDeviceToken
 * to check for an existing deviceToken= entry before putLivebankDeviceToken adds one.
 */
package com.zennotor.vcc.android.helpers

import android.content.Context
import app.device2.PreferenceUtils
import timber.log.Timber
import java.util.UUID

class DeviceTokenHelper(context: Context) {

    private val sharedPreferences =
        context.getSharedPreferences(LIVEBANK_SHARED_PREFERENCES, Context.MODE_PRIVATE)

    companion object {
        private const val INIT_PARAMS_DEVICE_TOKEN = "deviceToken="
        private const val LIVEBANK_SHARED_PREFERENCES = "VCC_LB_SHARED_PREFS"
        private const val LIVEBANK_DEVICE_TOKEN = "lb_device_token"
    }

    private fun extractDeviceToken(intitParams: String): String? {
        // Returns the whole matching entry, prefix included; entries are not trimmed, so an entry
        // " deviceToken=x" after a comma and space is not found.
        return intitParams.split(",").find { it.startsWith(INIT_PARAMS_DEVICE_TOKEN) }
    }

    private fun generateAndSaveToken(): String {
        val generatedDeviceToken = UUID.randomUUID().toString()
        // apply() writes in the background, and the token is returned at once.
        sharedPreferences.edit().putString(LIVEBANK_DEVICE_TOKEN, generatedDeviceToken).apply()
        Timber.d("DeviceToken has been generated: $generatedDeviceToken")
        return generatedDeviceToken
    }

    private fun getDeviceToken() =
        PreferenceUtils.getString(sharedPreferences, LIVEBANK_DEVICE_TOKEN, null)
            .let {
                if (it.isNullOrEmpty()) {
                    generateAndSaveToken()
                } else {
                    it
                }
            }

    fun containsDeviceToken(intitParams: String): Boolean {
        val deviceToken = extractDeviceToken(intitParams)
        Timber.d("Passed device token to Livebank by customer: $deviceToken")

        return if (deviceToken.isNullOrEmpty()) {
            false
        } else {
            true
        }
    }

    fun putLivebankDeviceToken(initParamsString: String): String {
        val deviceToken = getDeviceToken()
        Timber.d("put LivebankDeviceToken into initParams: $deviceToken")
        // Example: "a=1" becomes "a=1,deviceToken=<uuid>"; an empty input gives a leading comma.
        return "$initParamsString,$INIT_PARAMS_DEVICE_TOKEN$deviceToken"
    }
}
