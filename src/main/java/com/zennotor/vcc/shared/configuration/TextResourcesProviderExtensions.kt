/*
 * Resolves a nullable name to the enum constant with that exact name, searching three enum types
 * in a fixed order and logging the result. The first match wins, and a null or unknown name
 * returns null.
 */
package com.zennotor.vcc.shared.configuration

import com.zennotor.vcc.android.rest.InteractionStatusCodeKeys
import com.zennotor.vcc.android.rest.ServerExceptionsTextKeys

import timber.log.Timber

fun String?.asKey(): Any? {
    Timber.d("asKey extension for:$this")
    for (key in ApplicationTextResourcesKey.values()) {
        if (key.name == this) {
            Timber.d("asKey extension for:$this = $key")
            return key
        }
    }
    // Only reached when no ApplicationTextResourcesKey has this name, so a name present in both
    // enums resolves to the application key.
    for (keys in ServerExceptionsTextKeys.values()) {
        if (keys.name == this) {
            Timber.d("asKey extension for:$this = $keys")
            return keys
        }
    }
    for (keys in InteractionStatusCodeKeys.values()) {
        if (keys.name == this) {
            Timber.d("asKey extension for:$this = $keys")
            return keys
        }
    }
    Timber.e("asKey extension error for:$this = ${null}")
    return null
}

/**
 * The same lookup, called with the key name as argument.
 */
@JvmName("asKeyOf")
fun asKey(keyName: String?): Any? = keyName.asKey()
