@file:JvmName("ValueExt")

package util

import org.json.JSONObject

/** Reads of untyped stored or rule values: the value when it has the type asked for, else a default. */

fun Any?.asString(): String = this as? String ?: ""

fun Any?.asBoolean(): Boolean = this as? Boolean ?: false

@JvmName("toBoolean")
fun asBoolean(value: Any?): Boolean = value.asBoolean()

fun Any?.asJsonObject(): JSONObject = this as? JSONObject ?: JSONObject()

fun asIntOrDefault(value: Any?, default: Int): Int =
    (value as? Number)?.toInt() ?: (value as? String)?.toIntOrNull() ?: default
