/*
 * Wraps kotlinx.serialization encoding and decoding so that a type with no serializer fails with
 * IllegalArgumentException rather than a lookup error.
 */
package com.renvetro.mobile.framework.storage.datastore

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializerOrNull
import kotlin.reflect.KClass

inline fun <reified T> Json.decodeOrThrow(
    jsonString: String,
    kClass: KClass<out Any>?
): T {
    // kClass must be non-null; a null throws NullPointerException before the lookup.
    val serializer = findSerializer<T>(kClass!!)
        ?: throw IllegalArgumentException(
            "Type ${kClass.qualifiedName} is not serializable. Annotate with @Serializable."
        )

    return decodeFromString(serializer, jsonString)
}

inline fun <reified T : Any> Json.encodeOrThrow(value: T): String {
    // The runtime class is used rather than T, so encodeOrThrow<Any> still finds the concrete
    // class's serializer.
    val clazz = value::class

    val serializer = findSerializer<T>(clazz)
        ?: throw IllegalArgumentException(
            "Type ${clazz.qualifiedName} is not serializable. Annotate with @Serializable."
        )

    return encodeToString(serializer, value)
}

fun <T> Json.findSerializer(kClass: KClass<out Any>): KSerializer<T>? {
    return try {
        // A missing serializer and any exception in the lookup or the cast both end in null.
        serializersModule.serializerOrNull(kClass.java) as KSerializer<T>
    } catch (e: Exception) {
        null
    }
}
