/*
 * Adds a getter that parses both JSON strings of a UserPreference into one JsonObject under the
 * keys "userPref" and "userInfo".
 */
@file:JvmName("UserPreferenceKt")

package com.renvetro.mobile.framework.userpreference.model

import com.google.gson.JsonObject
import com.google.gson.JsonParser

val UserPreference.userPrefsAndInfo: JsonObject
    get() {
        val userPrefsAndInfo = JsonObject()
        val jsonParser = JsonParser()
        // Each read of the property parses again, and malformed text throws here.
        userPrefsAndInfo.add("userPref" , jsonParser.parse(this.userPref))
        userPrefsAndInfo.add("userInfo" , jsonParser.parse(this.userInfo))
        return userPrefsAndInfo
    }
