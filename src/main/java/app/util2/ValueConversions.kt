/*
 * Supplies a log tag for any object, plus null-tolerant casts that return a fallback instead of
 * throwing.
 */
package app.util2

import org.json.JSONObject

// Class name cut to 23 characters, the classic Android log tag limit
val Any.TAG: String
    get() {
        // Anonymous classes have an empty simple name, so their full binary name is used instead.
        val className =  if (!this::class.java.isAnonymousClass) {
            this::class.java.simpleName
        } else {
            this::class.java.name
        }
        return if (className.length > 23) className.take(23) else className
    }

fun Any?.asBoolean() : Boolean {
    return this as? Boolean ?: false
}

/**
 * A wrong type or null gives the fallback rather than converting, e.g. "5".asInt() returns 0.
 */
fun Any?.asInt() : Int {
    return this as? Int ?: 0
}

fun Any?.asIntOrDefault(defaultValue: Int) : Int {
    return this as? Int ?: defaultValue
}

fun Any?.asString() : String {
    return this as? String ?: ""
}

fun Any?.asJsonObject() : JSONObject {
    return this as? JSONObject ?: JSONObject()
}
