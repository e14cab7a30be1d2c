/*
 * Fall back when text is null or empty: orEmptyString gives an empty string, orMissingContent
 * gives a visible "MISSING CONTENT" marker, and optContentOrDefault returns the caller's default
 * for an absent, empty or failing JSON key.
 */
package com.renvetro.mobile.paymentkit.common.extensions

import org.json.JSONObject

fun String?.orEmptyString(): String {
    return this?.takeIf { it.isNotEmpty() } ?: run { "" }
}

fun String?.orMissingContent(): String {
    return this?.takeIf { it.isNotEmpty() } ?: run { "MISSING CONTENT" }
}

fun optContentOrDefault(content: JSONObject, contentId: String, defaultValue: String) : String {
    val result =  try{
        content.optString(contentId).takeIf { it.isNotEmpty() }?.let{ it } ?: defaultValue
    } catch (ex: Exception){
        defaultValue
    }
    return result
}
